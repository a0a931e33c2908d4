// Stand-in for the PhotoEditor library's ja.burhanrashid52.photoeditor.CustomEffect (com.burhanrashid52:photoeditor is
// not on the class path here): a filter given as the caller's own colour matrix.
package ja.burhanrashid52.photoeditor;

import android.graphics.ColorMatrix;

public class CustomEffect {
    final ColorMatrix colorMatrix;

    public CustomEffect(ColorMatrix colorMatrix) {
        this.colorMatrix = colorMatrix;
    }
}
