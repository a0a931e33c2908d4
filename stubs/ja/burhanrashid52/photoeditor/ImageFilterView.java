// Stand-in for the PhotoEditor library's ja.burhanrashid52.photoeditor.ImageFilterView (com.burhanrashid52:photoeditor
// is not on the class path here): shows the source picture through the chosen filter (a colour matrix here, where the
// library renders with OpenGL).
package ja.burhanrashid52.photoeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

public class ImageFilterView extends ImageView {
    /** When set, shown instead of the PhotoFilter. */
    public CustomEffect customEffect;
    private PhotoFilter currentEffect = PhotoFilter.NONE;

    public ImageFilterView(Context context) {
        super(context);
    }

    public void setSourceBitmap(Bitmap sourceBitmap) {
        setImageBitmap(sourceBitmap);
    }

    public void setFilterEffect(PhotoFilter effect) {
        currentEffect = effect;
        customEffect = null;
        requestRender();
    }

    /** Applies the current filter to the picture. */
    public void requestRender() {
        ColorMatrix matrix = customEffect != null ? customEffect.colorMatrix : currentEffect.colorMatrix();
        setColorFilter(matrix == null ? null : new ColorMatrixColorFilter(matrix));
    }
}
