// Stand-in for AREditor's com.chinalwb.are.styles.toolitems.ARE_ToolItem_Quote (the AREditor library is not served
// here): its button toggles a quote bar beside the paragraphs the selection touches.
package com.chinalwb.are.styles.toolitems;

import android.text.Editable;
import android.text.style.QuoteSpan;

public class ARE_ToolItem_Quote extends ARE_ToolItem_Abstract {

    public ARE_ToolItem_Quote() {
        super("\u201C");
    }

    @Override
    protected void apply(Editable text, int start, int end) {
        toggleParagraphs(text, start, end, new QuoteSpan());
    }
}
