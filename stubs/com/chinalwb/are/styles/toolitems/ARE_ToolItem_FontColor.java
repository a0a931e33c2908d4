// Stand-in for AREditor's com.chinalwb.are.styles.toolitems.ARE_ToolItem_FontColor (the AREditor library is not served
// here): its button toggles red font colour on the selection.
package com.chinalwb.are.styles.toolitems;

import android.graphics.Color;
import android.text.Editable;
import android.text.style.ForegroundColorSpan;

public class ARE_ToolItem_FontColor extends ARE_ToolItem_Abstract {

    public ARE_ToolItem_FontColor() {
        super("Color");
    }

    @Override
    protected void apply(Editable text, int start, int end) {
        toggle(text, start, end, new ForegroundColorSpan(Color.RED));
    }
}
