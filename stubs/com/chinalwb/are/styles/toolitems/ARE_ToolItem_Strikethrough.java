// Stand-in for AREditor's com.chinalwb.are.styles.toolitems.ARE_ToolItem_Strikethrough (the AREditor library is not
// served here): its button toggles strikethrough on the selection.
package com.chinalwb.are.styles.toolitems;

import android.text.Editable;
import android.text.style.StrikethroughSpan;

public class ARE_ToolItem_Strikethrough extends ARE_ToolItem_Abstract {

    public ARE_ToolItem_Strikethrough() {
        super("S");
    }

    @Override
    protected void apply(Editable text, int start, int end) {
        toggle(text, start, end, new StrikethroughSpan());
    }
}
