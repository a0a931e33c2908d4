/*
 * A text view that shows its text in an icon font read from the app's assets, loaded once and
 * shared by every instance.
 */
package org.lornerix.finnish.font;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MaterialDesignIconsTextView extends AppCompatTextView {
    public static Typeface typeface = null;

    public MaterialDesignIconsTextView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        if (!isInEditMode()) {
            // The static field keeps the typeface for the life of the process, so only the first
            // view outside the layout editor reads the asset.
            if (typeface == null) {
                typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/MaterialDesignIcons.ttf");
            }
            setTypeface(typeface);
        }
    }
}
