package app.listeners;

import org.lornerix.finnish.R;
import org.lornerix.finnish.views.PhotoEditorActivity;

import app.editor.TextEditorDialog;

public class PhotoEditorTextListener implements TextEditorDialog.TextInputListener {

    public final PhotoEditorActivity activity;


    public PhotoEditorTextListener(PhotoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDone(String inputText, int colorCode) {
        // Adds new text in the chosen colour through photoEditor.a. Unlike
        // TextColorChangeListener, empty input is not filtered here.
        e.a.a.t styleBuilder = new e.a.a.t();
        styleBuilder.a.put(e.a.a.t.a_2.COLOR, colorCode);
        activity.photoEditor.a(inputText, styleBuilder);
        activity.toolLabel.setText(R.string.label_text);
    }
}
