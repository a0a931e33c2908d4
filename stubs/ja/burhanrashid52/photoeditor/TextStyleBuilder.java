// Stand-in for the PhotoEditor library's ja.burhanrashid52.photoeditor.TextStyleBuilder
// (com.burhanrashid52:photoeditor is not on the class path here): the style of a text view the editor adds or edits.
package ja.burhanrashid52.photoeditor;

import android.graphics.Typeface;
import android.widget.TextView;

public class TextStyleBuilder {
    private Integer color;
    private Typeface font;
    private Float size;

    /** Sets the text colour. */
    public void setText(int color) {
        this.color = color;
    }

    public void withTextFont(Typeface font) {
        this.font = font;
    }

    public void withTextSize(float size) {
        this.size = size;
    }

    void applyStyle(TextView textView) {
        if (color != null) {
            textView.setTextColor(color);
        }
        if (font != null) {
            textView.setTypeface(font);
        }
        if (size != null) {
            textView.setTextSize(size);
        }
    }
}
