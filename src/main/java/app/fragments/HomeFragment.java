/*
 * Builds the home screen: a collapsible daily-verse card and a grid of menu tiles. onCreateView
 * fills the card from BibleCatalog.getDailyVerse, transliterating it when romanised, and hides the
 * card when the daily-verse preference is off. The collapsed or expanded start state comes from a
 * second preference. The toggle, open, favourite, share and wallpaper buttons each get a listener
 * built with this fragment and the verse. onItemClick looks up the tapped tile in
 * BibleCatalog.getMenuItems by position. It then starts that item's class with its arguments or
 * handles the songbook and share tiles itself.
 */
package app.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

import app.adapters.HomeGridAdapter;
import app.bible.support.AppData;
import app.bible.support.AppUtils;
import app.bible.support.BibleCatalog;
import app.bible.support.ThemeResources;
import app.kannada.KannadaText;
import app.model.TabItem;
import app.model.VerseEntry;

import org.lornerix.finnish.R;
import org.lornerix.finnish.util.MaterialRippleLayout;
import org.lornerix.finnish.views.MainActivity;

public class HomeFragment extends Fragment implements AdapterView.OnItemClickListener {
    /**
     * The icon's text is the state: the down icon means expanded, so the section is hidden and the
     * icon turned right; any other icon text expands it.
     */
    public final void toggleSection(LinearLayout section, TextView icon) {
        if (icon.getText().toString().equals(getString(R.string.down_icon))) {
            icon.setText(getString(R.string.right_icon));
            section.setVisibility(LinearLayout.GONE);
        } else {
            icon.setText(getString(R.string.down_icon));
            section.setVisibility(LinearLayout.VISIBLE);
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_home, container, false);

        final CardView dailyVerseContainer = rootView.findViewById(R.id.dailyVerseCont);
        final LinearLayout todaysVerseBody = rootView.findViewById(R.id.todaysVerseBody);
        
        final TextView txtTitle = rootView.findViewById(R.id.txtTitle);
        final TextView txtBody = rootView.findViewById(R.id.txtContent);
        final TextView txtRef = rootView.findViewById(R.id.txtRef);
        final TextView toggleIcon = rootView.findViewById(R.id.toggleIcon);

        final MaterialRippleLayout btnToggle = rootView.findViewById(R.id.btnToggle);
        final MaterialRippleLayout btnGoto = rootView.findViewById(R.id.btnGoto);

        final VerseEntry verse = BibleCatalog.getDailyVerse();

        String text;

        // The same transliterated text is later handed to ShareVerseListener, so shared text
        // matches what is displayed.
        if (AppUtils.isRomanised()) {
            text = KannadaText.transliterateKannada(verse.text);
        } else {
            text = verse.text;
        }

        txtBody.setText(text);

        txtRef.setText(verse.getReference());

        // Typefaces change only when a default exists; the reference gets getCurrentTypeface(true)
        // rather than the default.
        if (AppUtils.getDefaultTypeface() != null) {
            txtBody.setTypeface(AppUtils.getDefaultTypeface());
            txtRef.setTypeface(AppUtils.getCurrentTypeface(true));
        }

        final TextView btnFavorite = rootView.findViewById(R.id.btnFavorite);
        final TextView btnShare = rootView.findViewById(R.id.btnShare);
        final TextView btnWallpaper = rootView.findViewById(R.id.btnWallpaper);

        btnFavorite.setText(getText(R.string.favorite_icon) + " " + getString(R.string.favorite));
        btnShare.setText(getText(R.string.share_icon) + " " + getString(R.string.share));
        btnWallpaper.setText(getText(R.string.image_icon) + " " + getString(R.string.wallpaper));

        // The preference defaults to true, so the card shows unless it has been switched off.
        if (!AppData.preferences.getBoolean(AppUtils.getString(R.string.prefDailyVerse), true)) {
            dailyVerseContainer.setVisibility(CardView.GONE);
        }

        // Defaults to "Collapsed"; any other stored value starts the card expanded.
        String dailyVerseView = AppData.preferences.getString(AppUtils.getString(R.string.prefDailyVerseView), "Collapsed");

        if (dailyVerseView.equals("Collapsed")) {
            toggleIcon.setText(getString(R.string.right_icon));
            todaysVerseBody.setVisibility(LinearLayout.GONE);
        } else {
            toggleIcon.setText(getString(R.string.down_icon));
            todaysVerseBody.setVisibility(LinearLayout.VISIBLE);
        }

        // The title and the toggle button each get a listener built with the same body and icon.
        txtTitle.setOnClickListener(new TextToggleClickListener(this, todaysVerseBody, toggleIcon));
        btnToggle.setOnClickListener(new LayoutToggleClickListener(this, todaysVerseBody, toggleIcon));

        btnGoto.setOnClickListener(new OpenBibleClickListener(this, verse));

        btnFavorite.setOnClickListener(new FavoriteVerseClickListener(this, verse));

        btnShare.setOnClickListener(new ShareVerseListener(this, verse, text));

        btnWallpaper.setOnClickListener(new OpenWallpaperClickListener(this, verse));

        LinearLayout homePageContainer =  rootView.findViewById(R.id.homePageContainer);
        homePageContainer.setBackgroundResource(ThemeResources.getTabDrawableRes());

        GridView gridView = rootView.findViewById(R.id.homepage_grid);
        gridView.setAdapter(new HomeGridAdapter(getContext()));
        gridView.setOnItemClickListener(this);

        // ViewCompat.setElevation takes pixels, so this is 50 px, not 50 dp.
        ViewCompat.setElevation(rootView, 50);

        return rootView;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments().getInt("position");
    }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = null;
        // The tile position is used directly as an index into getMenuItems, so the grid has to
        // list those items in the same order.
        TabItem item = BibleCatalog.getMenuItems().get(position);

        // Items without a class are matched by title; a title other than songs or share makes the
        // tap do nothing.
        if (item.fragmentClass == null) {
            if (item.title.equals(getString(R.string.songs))) {
                String songBookPackageName = getString(R.string.songbook);

                PackageManager manager = getContext().getPackageManager();

                // Null when no app with the songbook package name is installed.
                intent = manager.getLaunchIntentForPackage(songBookPackageName);

                if (intent == null) {
                    // When the app is missing, the store app's page for it is tried first and the
                    // method returns once it opens.
                    try {
                        Intent startIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + songBookPackageName));
                        
                        startActivity(startIntent);
                        return;
                    }
                    // if market does not exist, open play page
                    catch (ActivityNotFoundException e) {
                        // With no store app to handle the market scheme, the store web page for
                        // the same package is opened instead.
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + songBookPackageName));
                    }
                }
                
                startActivity(intent);
                return;
            } else if (item.title.equals(getString(R.string.share))) {
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.download_title));
                
                String textToShare = getString(R.string.download_content) + " https://play.google.com/store/apps/details?id=" + getContext().getPackageName();
                sharingIntent.putExtra(Intent.EXTRA_TEXT, textToShare);

                // Sharing goes through the system chooser; the text is the download message
                // followed by this app's store link.
                intent = Intent.createChooser(sharingIntent, getString(R.string.share_via));
            } else {
                return;
            }
        } else {
            // Other tiles start item.fragmentClass, with the item's arguments copied in as extras
            // when present.
            intent = new Intent(MainActivity.appContext, item.fragmentClass);
            if (item.arguments != null) {
                intent.putExtras(item.arguments);
            }
        }

        startActivity(intent);
    }
}
