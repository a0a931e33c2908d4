package app.listeners;

import android.view.View;

import org.lornerix.finnish.R;
import org.lornerix.finnish.views.PhotoEditorActivity;

import app.editor.TextEditorDialog;
import ja.burhanrashid52.photoeditor.TextStyleBuilder;

/**
 * Applies edited text and colour to an existing text view placed in the photo editor.
 */
public class TextColorChangeListener implements TextEditorDialog.TextInputListener {

    public final PhotoEditorActivity activity;
    public final View view;

    @Override
    public void onDone(String inputText, int colorCode) {
        TextStyleBuilder styleBuilder = new TextStyleBuilder();
        styleBuilder.setText(colorCode);
        // Changes apply only if the view is a text view the editor added and still holds. Empty
        // input keeps the old text, but the tool label is still reset.
        activity.viewEditor.editText(view, inputText, styleBuilder);
        activity.txtCurrentTool.setText(R.string.label_text);
    }

    public TextColorChangeListener(PhotoEditorActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }
}
