/*
 * Saves the note being edited when the dialog's button is pressed. Notes are stored as one JSON
 * array of objects with title and content keys, in the file named by R.string.notes_file. Each
 * save reads and parses the whole file, changes it in memory and writes the whole array back. When
 * the activity is editing, the object at noteIndex is updated in place; otherwise a new object is
 * appended. The activity finishes in every case.
 */
package app.listeners;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import app.bible.support.AppUtils;

import org.lornerix.finnish.R;
import org.lornerix.finnish.views.NoteEditorActivity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class NoteSaveListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        String title = titleField.getText().toString();

        // Content is taken from the editor as HTML, so its formatting is stored with the text.
        String content = activity.editText.getHtml();

        if (activity.editing) {
            Context context = activity.context;
            String notesJson = AppUtils.readFile(AppUtils.getString(R.string.notes_file), context);

            String contentKey = "content";
            String titleKey = "title";

            JSONArray jsonArray = null;

            try {
                jsonArray = new JSONArray(notesJson);
                // JSONArray.get throws JSONException when an index has no value, so an
                // out-of-range noteIndex skips the write just as a parse error does.
                JSONObject jsonObj = (JSONObject) jsonArray.get(activity.noteIndex);

                jsonObj.put(titleKey, title);
                jsonObj.put(contentKey, content);

                notesJson = jsonArray.toString();

                AppUtils.writeFile(AppUtils.getString(R.string.notes_file), notesJson, context);
            } catch (JSONException e) {

            }
        } else {
            Context context = activity.context;
            String notesJson = AppUtils.readFile(AppUtils.getString(R.string.notes_file), context);

            String contentKey = "content";
            String titleKey = "title";

            JSONArray jsonArray = null;

            try {
                jsonArray = new JSONArray(notesJson);
                JSONObject jsonObj = new JSONObject();

                jsonObj.put(titleKey, title);
                jsonObj.put(contentKey, content);

                // The new note goes at the end: with three notes stored, it gets index 3.
                jsonArray.put(jsonObj);

                notesJson = jsonArray.toString();

                AppUtils.writeFile(AppUtils.getString(R.string.notes_file), notesJson, context);
            } catch (JSONException e) {

            }
        }

        activity.finish();
    }

    public final NoteEditorActivity activity;
    public final EditText titleField;
    public NoteSaveListener(NoteEditorActivity activity, EditText titleField) {
        this.activity = activity;
        this.titleField = titleField;
    }
}
