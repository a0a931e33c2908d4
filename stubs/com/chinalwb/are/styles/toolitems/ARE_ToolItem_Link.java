// Stand-in for AREditor's com.chinalwb.are.styles.toolitems.ARE_ToolItem_Link (the AREditor library is not served
// here): its button toggles a link whose address is the selected text on the selection.
package com.chinalwb.are.styles.toolitems;

import android.text.Editable;
import android.text.style.URLSpan;

public class ARE_ToolItem_Link extends ARE_ToolItem_Abstract {

    public ARE_ToolItem_Link() {
        super("Link");
    }

    @Override
    protected void apply(Editable text, int start, int end) {
        toggle(text, start, end, new URLSpan(text.subSequence(start, end).toString()));
    }
}
