// Stand-in for AREditor's com.chinalwb.are.styles.toolitems.ARE_ToolItem_BackgroundColor (the AREditor library is
// not served here): its button toggles yellow background colour on the selection.
package com.chinalwb.are.styles.toolitems;

import android.graphics.Color;
import android.text.Editable;
import android.text.style.BackgroundColorSpan;

public class ARE_ToolItem_BackgroundColor extends ARE_ToolItem_Abstract {

    public ARE_ToolItem_BackgroundColor() {
        super("Mark");
    }

    @Override
    protected void apply(Editable text, int start, int end) {
        toggle(text, start, end, new BackgroundColorSpan(Color.YELLOW));
    }
}
