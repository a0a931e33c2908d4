// Stand-in for AREditor's com.chinalwb.are.styles.toolitems.ARE_ToolItem_Italic (the AREditor library is not served
// here): its button toggles italic on the selection.
package com.chinalwb.are.styles.toolitems;

import android.graphics.Typeface;
import android.text.Editable;
import android.text.style.StyleSpan;

public class ARE_ToolItem_Italic extends ARE_ToolItem_Abstract {

    public ARE_ToolItem_Italic() {
        super("I");
    }

    @Override
    protected void apply(Editable text, int start, int end) {
        toggle(text, start, end, new StyleSpan(Typeface.ITALIC));
    }
}
