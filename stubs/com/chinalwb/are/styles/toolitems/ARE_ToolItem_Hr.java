// Stand-in for AREditor's com.chinalwb.are.styles.toolitems.ARE_ToolItem_Hr (the AREditor library is not served
// here): its button puts a horizontal rule, drawn as a line of dashes on a line of its own, after the selection.
package com.chinalwb.are.styles.toolitems;

import android.text.Editable;

public class ARE_ToolItem_Hr extends ARE_ToolItem_Abstract {

    public ARE_ToolItem_Hr() {
        super("\u2015");
    }

    @Override
    protected void apply(Editable text, int start, int end) {
        text.insert(end, "\n\u2015\u2015\u2015\u2015\u2015\u2015\u2015\u2015\u2015\u2015\n");
    }
}
