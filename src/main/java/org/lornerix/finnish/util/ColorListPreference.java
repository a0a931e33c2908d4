package org.lornerix.finnish.util;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.preference.ListPreference;

import app.bible.support.AppUtils;

/**
 * A list of named colours whose "#RRGGBB" values are persisted as ARGB ints, the form that the
 * Chromecast settings read under prefCastBGInt and prefCastFGInt.
 */
public class ColorListPreference extends ListPreference {

    public ColorListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean persistString(String value) {
        return persistInt(Color.parseColor(value));
    }

    @Override
    protected String getPersistedString(String defaultReturnValue) {
        return getSharedPreferences().contains(getKey()) ? AppUtils.toHexColor(getPersistedInt(0)) : defaultReturnValue;
    }
}
