/*
 * Opens the quiz levels screen from quiz home only when the activity's level is above 0. At level
 * 0 or below, it shows a long Snackbar on the root content view saying there is nothing to show.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import org.lornerix.finnish.R;
import org.lornerix.finnish.views.QuizHomeActivity;
import org.lornerix.finnish.views.QuizLevelsActivity;

public final class QuizLevelsClickListener implements View.OnClickListener {
    public final QuizHomeActivity activity;

    @Override
    public final void onClick(View view) {
        if (activity.level > 0) {
            Intent intent = new Intent(activity, QuizLevelsActivity.class);
            activity.startActivity(intent);
        } else {
            Snackbar.make(activity.findViewById(android.R.id.content), activity.getString(R.string.nothing_to_show), Snackbar.LENGTH_LONG).show();
        }
    }

    public QuizLevelsClickListener(QuizHomeActivity activity) {
        this.activity = activity;
    }
}
