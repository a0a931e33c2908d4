/*
 * Builds the rows of a quiz review list, each showing the numbered question, the option the user
 * picked and the correct option. getView reuses row views through a ViewHolder kept as the view
 * tag. It reads the user's choice from the JSONArray at the same position as the question and
 * turns option numbers into text through getAnswerText. The question list and the answer array
 * must line up index by index.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import app.bible.support.AppUtils;
import app.model.Question;
import org.lornerix.finnish.R;
import org.json.JSONArray;
import org.json.JSONException;

public class AnswerAdapter extends ArrayAdapter<Question> {

    public LayoutInflater inflater;
    public JSONArray userAnswers;
    public Context context;

    /**
     * Maps an option number to that option's text, so 2 gives option2. Any value outside 1 to 4,
     * such as 0 or 5, gives "-". Both the user's choice and question.answer go through here.
     */
    public final String getAnswerText(Question question, int answer) {
        if (answer == 1) {
            return question.option1;
        } else if (answer == 2) {
            return question.option2;
        } else if (answer == 3) {
            return question.option3;
        } else if (answer == 4) {
            return question.option4;
        } else {
            return "-";
        }
    }

    /**
     * Every row reports id 0, whatever its position.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        // A row is inflated only when no recycled view is passed in. A recycled view already
        // carries its holder as its tag, so the findViewById lookups run once per row view, not
        // once per bind.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_answer, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.questionView = convertView.findViewById(R.id.txtQuestion);
            viewHolder.yourAnswerView = convertView.findViewById(R.id.txtYourAnswer);
            viewHolder.correctAnswerView = convertView.findViewById(R.id.txtCorrectAnswer);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        Question question = getItem(position);

        // Numbering is one-based: position 0 is shown as "1. " before the question text.
        viewHolder.questionView.setText((position + 1) + ". " + question.text);

        try {
            // getInt throws JSONException when the array has no entry at this position or the
            // value there can't be read as an int. For example, three answers and a fourth
            // question lands in the catch below.
            int answer = userAnswers.getInt(position);
            viewHolder.yourAnswerView.setText(context.getString(R.string.your_answer) + " " + getAnswerText(question, answer));
        } catch (JSONException e) {
            // no usable answer at this position: it is shown as unanswered
            viewHolder.yourAnswerView.setText(context.getString(R.string.your_answer) + " -");
        }

        viewHolder.correctAnswerView.setText(context.getString(R.string.correct_answer) + " " + getAnswerText(question, question.answer));

        // The typeface is only applied when AppUtils has one set; otherwise the layout's own font
        // stays.
        if (AppUtils.getDefaultTypeface() != null) {
            viewHolder.questionView.setTypeface(AppUtils.getDefaultTypeface());
            viewHolder.yourAnswerView.setTypeface(AppUtils.getDefaultTypeface());
            viewHolder.correctAnswerView.setTypeface(AppUtils.getDefaultTypeface());
        }

        return convertView;
    }

    public static class ViewHolder {
        public TextView questionView, yourAnswerView, correctAnswerView;
    }

    /**
     * Resource id 0 is passed to the superclass because getView inflates list_answer itself and
     * never uses the superclass's default row.
     */
    public AnswerAdapter(Context context, ArrayList<Question> questions, JSONArray userAnswers) {
        super(context, 0, questions);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.userAnswers = userAnswers;
        this.context = context;
    }
}
