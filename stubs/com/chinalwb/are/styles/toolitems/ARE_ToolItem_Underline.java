// Stand-in for AREditor's com.chinalwb.are.styles.toolitems.ARE_ToolItem_Underline (the AREditor library is not served
// here): its button toggles underline on the selection.
package com.chinalwb.are.styles.toolitems;

import android.text.Editable;
import android.text.style.UnderlineSpan;

public class ARE_ToolItem_Underline extends ARE_ToolItem_Abstract {

    public ARE_ToolItem_Underline() {
        super("U");
    }

    @Override
    protected void apply(Editable text, int start, int end) {
        toggle(text, start, end, new UnderlineSpan());
    }
}
