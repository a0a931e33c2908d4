/*
 * Opens the quiz statistics screen only when the home activity's level is above 0, the same check
 * the levels button uses. Otherwise a long Snackbar on the content view says there is nothing to
 * show.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import org.lornerix.finnish.R;
import org.lornerix.finnish.views.QuizHomeActivity;
import org.lornerix.finnish.views.QuizStatsActivity;

public final class QuizStatsClickListener implements View.OnClickListener {
    public final QuizHomeActivity activity;

    @Override
    public final void onClick(View view) {
        if (activity.level > 0) {
            Intent intent = new Intent(activity, QuizStatsActivity.class);
            activity.startActivity(intent);
        } else {
            Snackbar.make(activity.findViewById(android.R.id.content), activity.getString(R.string.nothing_to_show), Snackbar.LENGTH_LONG).show();
        }
    }

    public QuizStatsClickListener(QuizHomeActivity activity) {
        this.activity = activity;
    }
}
