// Stand-in for AREditor's com.chinalwb.are.styles.toolitems.ARE_ToolItem_ListIndent (the AREditor library is not
// served here): its button indents the paragraphs the selection touches by four no-break spaces (kept in the HTML).
package com.chinalwb.are.styles.toolitems;

import android.text.Editable;

public class ARE_ToolItem_ListIndent extends ARE_ToolItem_Abstract {
    static final String INDENT = "\u00A0\u00A0\u00A0\u00A0";

    public ARE_ToolItem_ListIndent() {
        super("\u2192");
    }

    @Override
    protected void apply(Editable text, int start, int end) {
        for (int line = paragraphStart(text, start); line <= end; ) {
            text.insert(line, INDENT);
            end += INDENT.length();
            int next = text.toString().indexOf('\n', line);
            if (next < 0) {
                break;
            }
            line = next + 1;
        }
    }
}
