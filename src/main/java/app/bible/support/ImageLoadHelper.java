/*
 * Builds two Universal Image Loader option sets once, when the class loads, and loads images into
 * views through the library's singleton loader. Both sets downsample by powers of two and cache in
 * memory and on disk. Both show the same no_image drawable for an empty URI, while loading and on
 * failure. They differ only in how the finished bitmap is drawn, and displayImage uses the rounded
 * set.
 */
package app.bible.support;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import org.lornerix.finnish.R;

public class ImageLoadHelper {

    public static final DisplayImageOptions.Builder optionsBuilder;
    public static final DisplayImageOptions defaultOptions;
    public static final DisplayImageOptions roundedOptions;

    static {
        // One builder produces both option sets. Fields set before the first build carry into the
        // second build, which changes only the displayer.
        optionsBuilder = new DisplayImageOptions.Builder();
        optionsBuilder.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2);
        optionsBuilder.showImageForEmptyUri(R.drawable.no_image);
        optionsBuilder.showImageOnLoading(R.drawable.no_image);
        optionsBuilder.showImageOnFail(R.drawable.no_image);

        optionsBuilder.cacheInMemory(true);
        optionsBuilder.bitmapConfig(Bitmap.Config.ARGB_8888);

        optionsBuilder.cacheOnDisk(true);
        // Fades the bitmap in over 300 ms. The three flags limit the fade to images loaded from
        // the network, not to those read from the disk or memory cache.
        optionsBuilder.displayer(new FadeInBitmapDisplayer(300, true, false, false));
        defaultOptions = optionsBuilder.build();

        // Only the displayer is replaced here, so roundedOptions keeps every other setting that defaultOptions
        // was built with.
        optionsBuilder.displayer(new RoundedBitmapDisplayer(500));
        roundedOptions = optionsBuilder.build();
    }



    public static void displayImage(final ImageView imageView, String imageUrl, final ImageLoadingListener listener) {
        ImageLoader imageLoader = ImageLoader.getInstance();
        try {
            imageLoader.displayImage(imageUrl, imageView, roundedOptions, listener);
        } catch (OutOfMemoryError e) {
            // On an OutOfMemoryError the memory cache is emptied to free bitmaps, and the load is
            // not retried.
            e.printStackTrace();
            imageLoader.clearMemoryCache();
        }
    }

}
