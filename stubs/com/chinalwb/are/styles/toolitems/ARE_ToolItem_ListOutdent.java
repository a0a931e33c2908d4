// Stand-in for AREditor's com.chinalwb.are.styles.toolitems.ARE_ToolItem_ListOutdent (the AREditor library is not
// served here): its button takes one indent step (see ARE_ToolItem_ListIndent) off the paragraphs the selection
// touches.
package com.chinalwb.are.styles.toolitems;

import android.text.Editable;

public class ARE_ToolItem_ListOutdent extends ARE_ToolItem_Abstract {

    public ARE_ToolItem_ListOutdent() {
        super("\u2190");
    }

    @Override
    protected void apply(Editable text, int start, int end) {
        for (int line = paragraphStart(text, start); line <= end; ) {
            int spaces = 0;
            while (spaces < ARE_ToolItem_ListIndent.INDENT.length() && line + spaces < text.length()
                    && (text.charAt(line + spaces) == '\u00A0' || text.charAt(line + spaces) == ' ')) {
                spaces++;
            }
            text.delete(line, line + spaces);
            end -= spaces;
            int next = text.toString().indexOf('\n', line);
            if (next < 0) {
                break;
            }
            line = next + 1;
        }
    }
}
