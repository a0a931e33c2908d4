package app.listeners;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import org.lornerix.finnish.R;
import org.lornerix.finnish.views.PhotoEditorActivity;

import app.editor.TextEditorDialog;

/**
 * Applies edited text and colour to an existing text view placed in the photo editor.
 */
public class TextColorChangeListener implements TextEditorDialog.TextInputListener {

    public final PhotoEditorActivity activity;
    public final View view;

    @Override
    public void onDone(String inputText, int colorCode) {
        e.a.a.t styleBuilder = new e.a.a.t();
        styleBuilder.a.put(e.a.a.t.a_2.COLOR, colorCode);
        e.a.a.k editor = activity.photoEditor;
        View editedView = view;

        TextView txtText = editedView.findViewById(R.id.tvPhotoEditorText);
        // Changes apply only if the view still has its text child and is still in editor.f. Empty
        // input keeps the old text, but the tool label is still reset.
        if (txtText!=null && editor.f.contains(editedView)) {
            if (TextUtils.isEmpty(inputText)) {

            } else {
                txtText.setText(inputText);
                styleBuilder.a(txtText);
                editor.c_4.updateViewLayout(editedView, editedView.getLayoutParams());
                int i = editor.f.indexOf(editedView);
                if (i > -1) editor.f.set(i, editedView);
            }
        }
        activity.toolLabel.setText(R.string.label_text);
    }

    public TextColorChangeListener(PhotoEditorActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }
}
