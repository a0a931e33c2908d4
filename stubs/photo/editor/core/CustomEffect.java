// Stand-in for photo.editor.core.CustomEffect (a copy of the PhotoEditor library, com.burhanrashid52:photoeditor,
// that is not on the class path here): a filter given as the caller's own colour matrix.
package photo.editor.core;

import android.graphics.ColorMatrix;

public class CustomEffect {
    final ColorMatrix colorMatrix;

    public CustomEffect(ColorMatrix colorMatrix) {
        this.colorMatrix = colorMatrix;
    }
}
