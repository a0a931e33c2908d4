/*
 * Starts and stops a local web server that serves BibleCatalog.presenterAppPath on the device's
 * Wi-Fi address at port 8801, and shows or shares that address. Whether the server is running is
 * kept in BibleCatalog.presenterRunning rather than in the activity, so onCreate rebuilds the
 * screen from that flag. updateServerInfo is the common check: it looks up the Wi-Fi address and,
 * when that address is usable, fills in the URL text and the button label. The start path calls it
 * first and starts WebServer only if it returns true. The stop path stops WebServer and hides the
 * details without checking Wi-Fi.
 */
package org.lornerix.finnish.views;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;

import app.bible.support.AppUtils;
import app.bible.support.BibleCatalog;

import org.lornerix.finnish.R;
import org.lornerix.finnish.font.MaterialDesignIconsTextView;
import org.lornerix.finnish.util.WebServer;

public class PresenterActivity extends AppCompatActivity {
    public LinearLayout detailsLayout;
    public Button startButton;
    public MaterialDesignIconsTextView shareIcon;
    public TextView urlText;
    public static final int defaultIndex = 0;


    /**
     * Builds a bold http URL from the Wi-Fi address and port 8801. An address starting with the
     * fixed Something prefix is treated as not connected: the method then returns false and, only
     * when showError is true, asks the user to connect to Wi-Fi.
     */
    public final boolean updateServerInfo(boolean showError) {
        String ipAddress = AppUtils.getWifiIpAddress();
        String url = "<b>http://" + ipAddress + ":" + "8801" + "</b>";

        if (!ipAddress.startsWith("Something")) {//wifi is connected
            urlText.setText(Html.fromHtml(url));
            // The stop label is set here too, so a session restored while the server is running
            // shows the stop action.
            startButton.setText(getString(R.string.stop_presenter));
            return true;
        } else {
            if (showError) {
                // The dialog is shown on MainActivity.appContext, not on this activity.
                AppUtils.showDialog(AppUtils.getString(R.string.connect_to_wifi), MainActivity.appContext);
            }
        }

        return false;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_presenter);

        urlText = findViewById(R.id.txtURL);
        detailsLayout = findViewById(R.id.presenterDetails);
        startButton = findViewById(R.id.btnPresenter);
        shareIcon = findViewById(R.id.shareURL);

        // If presenter is already on....
        if (BibleCatalog.presenterRunning) {
            // The running state outlives this activity, so the details and URL are shown again,
            // without an error dialog because showError is false.
            detailsLayout.setVisibility(View.VISIBLE);
            updateServerInfo(false);
        } else {
            // INVISIBLE keeps the details' space in the layout while they are hidden.
            detailsLayout.setVisibility(View.INVISIBLE);
        }

        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stop path: resets the label, hides the details, stops the server, then clears
                // the flag.
                if (BibleCatalog.presenterRunning) {
                    startButton.setText(getString(R.string.start_presenter));
                    detailsLayout.setVisibility(View.INVISIBLE);
                    WebServer.stopServer();
                    BibleCatalog.presenterRunning = false;
                } else {
                    // The label, the visibility and the flag change, and the server starts, only
                    // when updateServerInfo returns true, that is with Wi-Fi connected.
                    if (updateServerInfo(true)) {
                        startButton.setText(getString(R.string.stop_presenter));
                        // The address is fetched again here rather than reused from
                        // updateServerInfo, and the port string parses to 8801.
                        WebServer.startServer(AppUtils.getWifiIpAddress(),
                                Integer.parseInt("8801"), BibleCatalog.presenterAppPath);

                        detailsLayout.setVisibility(View.VISIBLE);
                        BibleCatalog.presenterRunning = true;
                    }
                }
            }
        });


        shareIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares the plain URL, without the bold markup shown on screen, through the
                // system chooser.
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.presenter_url));
                String ipAddress = AppUtils.getWifiIpAddress();
                sharingIntent.putExtra(Intent.EXTRA_TEXT, "http://" + ipAddress + ":" + "8801");
                startActivity(Intent.createChooser(sharingIntent, getString(R.string.share_via)));
            }
        });

        setTitle(getString(R.string.presenter));
        // Shows the up arrow, which onSupportNavigateUp handles.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        AppUtils.setupAds((AdView) findViewById(R.id.adView), this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.presenter_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();
        switch (id) {
            // Help opens a fixed web link with ACTION_VIEW and asks the viewer for full screen
            // through the force_fullscreen extra.
            case R.id.helpIcon:
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://youtu.be/XfJgFMIAgNg"));
                i.putExtra("force_fullscreen", true);
                startActivity(i);
                return true;
            case R.id.settings:
                // Settings opens SettingsActivity with the extra type set to presenter, under
                // request code 1.
                Intent intent = new Intent(this, SettingsActivity.class);
                intent.putExtra("type", "presenter");
                startActivityForResult(intent, 1);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Pops a fragment off the back stack if there is one; otherwise goes back as the back
        // button would.
        if (getSupportFragmentManager().popBackStackImmediate())
            return true;
        else {
            onBackPressed();
            return super.onSupportNavigateUp();
        }
    }
}
