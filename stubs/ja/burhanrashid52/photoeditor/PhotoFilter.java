// Stand-in for the PhotoEditor library's ja.burhanrashid52.photoeditor.PhotoFilter (com.burhanrashid52:photoeditor is
// not on the class path here): the filters, each a colour matrix over the picture.
package ja.burhanrashid52.photoeditor;

import android.graphics.ColorMatrix;

public enum PhotoFilter {
    NONE,
    GRAY_SCALE,
    SEPIA,
    NEGATIVE,
    BRIGHTNESS,
    CONTRAST,
    SATURATE;

    /** The filter's colour matrix; null for NONE. */
    ColorMatrix colorMatrix() {
        ColorMatrix matrix = new ColorMatrix();
        switch (this) {
            case GRAY_SCALE:
                matrix.setSaturation(0f);
                return matrix;
            case SEPIA:
                matrix.setSaturation(0f);
                ColorMatrix tint = new ColorMatrix();
                tint.setScale(1f, 0.9f, 0.7f, 1f);
                matrix.postConcat(tint);
                return matrix;
            case NEGATIVE:
                matrix.set(new float[]{-1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0});
                return matrix;
            case BRIGHTNESS:
                matrix.set(new float[]{1, 0, 0, 0, 40, 0, 1, 0, 0, 40, 0, 0, 1, 0, 40, 0, 0, 0, 1, 0});
                return matrix;
            case CONTRAST:
                matrix.set(new float[]{1.5f, 0, 0, 0, -64, 0, 1.5f, 0, 0, -64, 0, 0, 1.5f, 0, -64, 0, 0, 0, 1, 0});
                return matrix;
            case SATURATE:
                matrix.setSaturation(2f);
                return matrix;
            default:
                return null;
        }
    }
}
