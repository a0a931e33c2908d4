// Stand-in for AREditor's com.chinalwb.are.styles.toolitems.ARE_ToolItem_ListNumber (the AREditor library is not
// served here): its button numbers the paragraphs the selection touches, writing "1. ", "2. ", ... before each.
package com.chinalwb.are.styles.toolitems;

import android.text.Editable;

public class ARE_ToolItem_ListNumber extends ARE_ToolItem_Abstract {

    public ARE_ToolItem_ListNumber() {
        super("1.");
    }

    @Override
    protected void apply(Editable text, int start, int end) {
        int line = paragraphStart(text, start);
        for (int number = 1; line <= end; number++) {
            String prefix = number + ". ";
            text.insert(line, prefix);
            end += prefix.length();
            int next = text.toString().indexOf('\n', line);
            if (next < 0) {
                break;
            }
            line = next + 1;
        }
    }
}
