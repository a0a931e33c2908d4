package app.bible.support;

import android.graphics.Bitmap;
import android.widget.ImageView;

import org.lornerix.finnish.R;

public class ImageLoadHelper {

    public static final c.h.a.b.c_2.b_2 optionsBuilder;
    public static final c.h.a.b.c_2 defaultOptions;
    public static final c.h.a.b.c_2 roundedOptions;

    static {
        // One builder produces both option sets. Fields set before the first build carry into the
        // second build, which changes only q.
        optionsBuilder = new c.h.a.b.c_2.b_2();
        optionsBuilder.j = 3;
        optionsBuilder.b = R.drawable.no_image;;
        optionsBuilder.a = R.drawable.no_image;;
        optionsBuilder.c = R.drawable.no_image;;

        optionsBuilder.h = true;
        optionsBuilder.k.inPreferredConfig = Bitmap.Config.ARGB_8888;

        optionsBuilder.i = true;
        optionsBuilder.q = new c.h.a.b.p.b_2(300, true, false, false);
        defaultOptions = optionsBuilder.a();

        // Only q is replaced here, so roundedOptions keeps every other setting that defaultOptions
        // was built with.
        optionsBuilder.q = new c.h.a.b.p.c_2(500);
        roundedOptions = optionsBuilder.a();
    }



    public static void displayImage(final ImageView imageView, String imageUrl, final c.h.a.b.s.b_2 listener) {
        c.h.a.b.d_2 imageLoader = c.h.a.b.d_2.d();
        // An OutOfMemoryError during loading is caught and logged here instead of propagating to
        // the caller.
        try {
            imageLoader.c(imageUrl, imageView, roundedOptions, null);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            imageLoader.a();
        }
    }

}
