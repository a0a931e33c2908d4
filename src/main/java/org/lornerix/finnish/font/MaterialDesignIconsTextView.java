package org.lornerix.finnish.font;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import b.b.h.y;

public class MaterialDesignIconsTextView extends y {
    public static Typeface typeface = null;

    public MaterialDesignIconsTextView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // Skips loading the asset in the layout editor preview.
        if (!isInEditMode()) {
            // The static cache means the font file is read only once per process and then shared
            // by every instance.
            if (typeface == null) {
                typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/MaterialDesignIcons.ttf");
            }
            setTypeface(typeface);
        }
    }
}
