package app.listeners;

import org.lornerix.finnish.R;
import org.lornerix.finnish.views.PhotoEditorActivity;

import app.editor.TextEditorDialog;
import ja.burhanrashid52.photoeditor.TextStyleBuilder;

public class PhotoEditorTextListener implements TextEditorDialog.TextInputListener {

    public final PhotoEditorActivity activity;


    public PhotoEditorTextListener(PhotoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDone(String inputText, int colorCode) {
        // Adds new text in the chosen colour through viewEditor.addText. Unlike
        // TextColorChangeListener, empty input is not filtered here.
        TextStyleBuilder styleBuilder = new TextStyleBuilder();
        styleBuilder.setText(colorCode);
        activity.viewEditor.addText(inputText, styleBuilder);
        activity.txtCurrentTool.setText(R.string.label_text);
    }
}
