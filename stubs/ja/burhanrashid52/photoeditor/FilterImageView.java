// Stand-in for the PhotoEditor library's ja.burhanrashid52.photoeditor.FilterImageView (com.burhanrashid52:photoeditor
// is not on the class path here): the editor's source picture, which tells its listener whenever it is given a new
// image.
package ja.burhanrashid52.photoeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

public class FilterImageView extends ImageView {
    public OnImageChangedListener onImageChangedListener;

    public interface OnImageChangedListener {
        void onBitmapLoaded(Bitmap sourceBitmap);
    }

    public FilterImageView(Context context) {
        super(context);
    }

    /** The picture shown, or null when it is not a bitmap. */
    public Bitmap getBitmap() {
        Drawable drawable = getDrawable();
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        imageChanged();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        imageChanged();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        imageChanged();
    }

    private void imageChanged() {
        if (onImageChangedListener != null) {
            onImageChangedListener.onBitmapLoaded(getBitmap());
        }
    }
}
