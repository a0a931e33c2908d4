/*
 * Shows the app's tutorial list, parsed once from the tutorials.json asset into
 * BibleCatalog.tutorials. The list is displayed through a TutorialAdapter wrapped in swipe-dismiss
 * and swing-in animation adapters, with padding and spacing sized in dp. The up arrow pops the
 * fragment back stack or closes the screen.
 */
package org.lornerix.finnish.views;

import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;
import com.nhaarman.listviewanimations.appearance.AnimationAdapter;
import com.nhaarman.listviewanimations.appearance.simple.SwingBottomInAnimationAdapter;
import com.nhaarman.listviewanimations.itemmanipulation.swipedismiss.SwipeDismissAdapter;

import app.adapters.TutorialAdapter;
import app.bible.support.AppUtils;
import app.bible.support.BibleCatalog;
import app.model.Tutorial;

import java.util.ArrayList;

import org.lornerix.finnish.R;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TutorialActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial);

        ListView listView = findViewById(R.id.list_view);

        // The asset is parsed once per process into BibleCatalog.tutorials, and later openings
        // reuse that list.
        if(BibleCatalog.tutorials == null) {
            // Each element must hold "title" and "url" strings. It becomes a Tutorial given i and
            // i+1, so the first entry receives 0 and 1.
            JSONArray items = AppUtils.loadJsonAsset("tutorials.json");
            BibleCatalog.tutorials = new ArrayList<>();
            try {
                for (int i = 0; i < items.length(); i++) {
                    JSONObject item = items.getJSONObject(i);
                    BibleCatalog.tutorials.add(new Tutorial(i, i+1, item.getString("title"),item.getString("url")));
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }

        TutorialAdapter adapter = new TutorialAdapter(this, BibleCatalog.tutorials);
        // The chain is TutorialAdapter, then SwipeDismissAdapter with no dismiss callback, then
        // SwingBottomInAnimationAdapter. setAbsListView ties the animator to the list before it
        // becomes the adapter, and items animate in after a 300 ms initial delay.
        SwipeDismissAdapter animationAdapter = new SwipeDismissAdapter(adapter, null);
        AnimationAdapter animator = new SwingBottomInAnimationAdapter(animationAdapter);
        animator.setAbsListView(listView);
        animator.getViewAnimator().setInitialDelayMillis(300);

        listView.setClipToPadding(false);
        // Removing the divider drawable while setting a height leaves an empty 8 dp gap between
        // items. At density 2.0 that is 16 px, and the int cast drops any fraction.
        listView.setDivider(null);
        Resources resources = getResources();
        int dividerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8.0f, resources.getDisplayMetrics());
        listView.setDividerHeight(dividerHeight);
        listView.setFadingEdgeLength(0);
        listView.setFitsSystemWindows(true);

        // 12 dp on every side, or 24 px at density 2.0. With clipToPadding off, rows scroll
        // through the padding instead of being cut off at it.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, resources.getDisplayMetrics());
        listView.setPadding(padding, padding, padding, padding);
        listView.setScrollBarStyle(ListView.SCROLLBARS_OUTSIDE_OVERLAY);
        listView.setAdapter(animator);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("App Tutorials");

        AdView adView = findViewById(R.id.adView);
        AppUtils.setupAds(adView, this);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Pops a fragment back-stack entry if there is one. Otherwise onBackPressed closes the
        // screen and the superclass result is returned.
        if (getSupportFragmentManager().popBackStackImmediate()) {
            return true;

        } else {
            onBackPressed();
            return super.onSupportNavigateUp();
        }
    }
}
