// Stand-in for AREditor's com.chinalwb.are.styles.toolitems.ARE_ToolItem_FontSize (the AREditor library is not served
// here): its button toggles larger font size on the selection.
package com.chinalwb.are.styles.toolitems;

import android.text.Editable;
import android.text.style.AbsoluteSizeSpan;

public class ARE_ToolItem_FontSize extends ARE_ToolItem_Abstract {

    public ARE_ToolItem_FontSize() {
        super("A+");
    }

    @Override
    protected void apply(Editable text, int start, int end) {
        toggle(text, start, end, new AbsoluteSizeSpan(24, true));
    }
}
