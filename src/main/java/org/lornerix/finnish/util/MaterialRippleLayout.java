package org.lornerix.finnish.util;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The ripple container used in layouts; the ripple itself is the material-ripple library's.
 */
public class MaterialRippleLayout extends com.balysv.materialripple.MaterialRippleLayout {

    public MaterialRippleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
