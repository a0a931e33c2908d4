/*
 * Shows the text a meeting host sends in one TextView, at the presentation font size from AppUtils
 * and with the default typeface when there is one. The view is kept in the static slideText so
 * that MeetingActivity's payloadCallback can replace its text with each message received while
 * this screen is open.
 */
package org.lornerix.finnish.views;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import app.bible.support.AppUtils;

import org.lornerix.finnish.R;

public class MeetingPresentationActivity extends Activity {

    public static TextView slideText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meeting_presentation);
        slideText = findViewById(R.id.txtSlide);
        slideText.setTextSize(AppUtils.getPresentationFontSize());
        Typeface typeface = AppUtils.getDefaultTypeface();
        if(typeface!=null) {
            slideText.setTypeface(typeface);
        }
        AdView adView = findViewById(R.id.adView);
        AppUtils.setupAds(adView, this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A closed screen lets go of its view, so no message is written to it.
        slideText = null;
    }
}
