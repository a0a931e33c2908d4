/*
 * Starts a quiz only while the home activity's level is below the count read from the quiz_levels
 * string resource; otherwise a long Snackbar says there is nothing to show.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import org.lornerix.finnish.R;
import org.lornerix.finnish.views.QuizActivity;
import org.lornerix.finnish.views.QuizHomeActivity;

public final class QuizStartClickListener implements View.OnClickListener {
    public final QuizHomeActivity activity;

    @Override
    public final void onClick(View view) {
        // The resource must hold a plain integer or parseInt throws; if it reads 10, levels 0 to 9
        // start a quiz.
        int maxCount = Integer.parseInt(activity.getString(R.string.quiz_levels));

        if (activity.level < maxCount) {
            Intent intent = new Intent(activity, QuizActivity.class);
            activity.startActivity(intent);
        } else {
            Snackbar.make(activity.findViewById(android.R.id.content), activity.getString(R.string.nothing_to_show), Snackbar.LENGTH_LONG).show();
        }
    }

    public QuizStartClickListener(QuizHomeActivity activity) {
        this.activity = activity;
    }
}
