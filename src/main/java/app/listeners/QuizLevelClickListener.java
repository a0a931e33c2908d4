/*
 * Opens QuizAnswerActivity for the tapped quiz level, sent as the int extra "level".
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import org.lornerix.finnish.views.QuizAnswerActivity;
import org.lornerix.finnish.views.QuizLevelsActivity;

public class QuizLevelClickListener implements AdapterView.OnItemClickListener {

    public final QuizLevelsActivity activity;

    public QuizLevelClickListener(QuizLevelsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent quizAnswerIntent = new Intent(activity, QuizAnswerActivity.class);
        // Levels are one-based: position 0 becomes level 1 and position 4 becomes level 5.
        quizAnswerIntent.putExtra("level", position + 1);
        activity.startActivity(quizAnswerIntent);
    }
}
