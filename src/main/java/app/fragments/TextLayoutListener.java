/*
 * Keeps the wallpaper text view the same size as its image. On each global layout pass it copies
 * the image view's measured width and height into the text view's layout params.
 */
package app.fragments;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

/**
 * OnGlobalLayoutListener to adjust height and width of TextView to match the image.
 */
public final class TextLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final WallpaperFragment fragment;
    public final ImageView imageView;

    public TextLayoutListener(WallpaperFragment fragment, ImageView imageView)
    {
        this.fragment = fragment;
        this.imageView = imageView;
    }

    @Override
    public final void onGlobalLayout(){
        //Get UI element
        int height = imageView.getMeasuredHeight();
        int width = imageView.getMeasuredWidth();

        //Apply to TextView
        ViewGroup.LayoutParams layoutParams = fragment.wallpaperText.getLayoutParams();
        layoutParams.height = height;
        layoutParams.width = width;
        // setLayoutParams asks for a new layout, which fires this listener again. Calling it only
        // when the size differs stops that loop; the params object above is changed in place
        // either way.
        if (fragment.wallpaperText.getWidth() != width || fragment.wallpaperText.getHeight() != height) fragment.wallpaperText.setLayoutParams(layoutParams);
    }
}
