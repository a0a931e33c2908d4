package org.lornerix.finnish.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.preference.DialogPreference;

/**
 * A time of day persisted as "hh:mm AM" or "hh:mm PM", as TimePreferenceDialog writes it. hour
 * holds 0 to 23, the form the dialog's TimePicker takes.
 */
public class TimePreference extends DialogPreference {
    public int hour = 0;
    public int minute = 0;
    public String amPm = "AM";

    public TimePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        return a.getString(index);
    }

    @Override
    protected void onSetInitialValue(Object defaultValue) {
        String time = getPersistedString((String) defaultValue);
        if (time != null) {
            // "03:05 PM" gives hour 15; "12:30 PM" stays 12 and "00:30 AM" gives 0.
            String[] parts = time.split("[: ]");
            hour = Integer.parseInt(parts[0]);
            minute = Integer.parseInt(parts[1]);
            amPm = parts[2];
            if (amPm.equals("PM") && hour < 12)
                hour += 12;
        }
    }

    /**
     * Public, so the dialog in app.bible.support can store the picked time.
     */
    @Override
    public boolean persistString(String value) {
        return super.persistString(value);
    }
}
