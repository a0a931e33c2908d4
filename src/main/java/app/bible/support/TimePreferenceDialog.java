/*
 * Dialog for a TimePreference. It creates a TimePicker as the dialog view and loads the
 * preference's hour and minute into it when bound. On a positive close it writes the picked time
 * back into the preference's fields and persists it as a 12-hour string.
 */
package app.bible.support;

import android.content.Context;
import android.view.View;
import android.widget.TimePicker;

import androidx.preference.DialogPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceDialogFragmentCompat;

import org.lornerix.finnish.util.TimePreference;

public class TimePreferenceDialog extends PreferenceDialogFragmentCompat implements DialogPreference.TargetFragment {

    public TimePicker timePicker = null;

    @Override
    public void onDialogClosed(boolean positiveResult) {
        if (positiveResult) {
            TimePreference preference = (TimePreference) getPreference();
            preference.hour = timePicker.getCurrentHour();
            preference.minute = timePicker.getCurrentMinute();
            // getCurrentHour returns 0 to 23, so hours 0 through 11 are AM and 12 through 23 are
            // PM.
            preference.amPm=(timePicker.getCurrentHour() >= 0 && timePicker.getCurrentHour() < 12) ? "AM" : "PM";

            // Stored as "hh:mm AM/PM" in 12-hour form
            int hour = preference.hour;
            int minute = preference.minute;
            String ampm = preference.amPm;
            // 14:05 becomes "02:05 PM", while 12:30 stays "12:30 PM" because only hours above 12
            // are reduced.
            String time = String.format("%02d", (hour > 12) ? hour - 12 : hour) + ":" + String.format("%02d", minute) + " " + ampm;

            // The change listener can veto the value, and then nothing is persisted, although
            // hour, minute and amPm were already set above.
            if (preference.callChangeListener(time)) {
                preference.persistString(time);
            }

        }
    }

    @Override
    public void onBindDialogView(View view) {
        super.onBindDialogView(view);
        timePicker.setIs24HourView(false);

        TimePreference preference = (TimePreference) getPreference();
        timePicker.setCurrentHour(preference.hour);
        timePicker.setCurrentMinute(preference.minute);

    }

    @Override
    public View onCreateDialogView(Context context) {
        timePicker = new TimePicker(context);
        return timePicker;
    }

    @Override
    public Preference findPreference(CharSequence key) {
        return getPreference();
    }
}
