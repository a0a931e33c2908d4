package app.editor;

/**
 * The photo editor's text dialog. Only its listener type is used: PhotoEditorTextListener and
 * TextColorChangeListener receive the text and colour it hands back.
 */
public class TextEditorDialog {

    public interface TextInputListener {
        void onDone(String inputText, int colorCode);
    }
}
