// Stand-in for AREditor's com.chinalwb.are.styles.toolitems.ARE_ToolItem_Abstract (the AREditor library is not
// served here): the shared base of the tool items. Each item is a labelled button that styles the toolbar's editor's
// selection.
package com.chinalwb.are.styles.toolitems;

import android.content.Context;
import android.text.Editable;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.chinalwb.are.AREditText;
import com.chinalwb.are.styles.toolbar.IARE_Toolbar;

public abstract class ARE_ToolItem_Abstract implements IARE_ToolItem {
    private final String label;
    protected IARE_Toolbar toolbar;

    protected ARE_ToolItem_Abstract(String label) {
        this.label = label;
    }

    @Override
    public void setToolbar(IARE_Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public View getView(Context context) {
        TextView button = new TextView(context);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding / 2, padding, padding / 2);
        button.setTextSize(18);
        button.setText(label);
        button.setOnClickListener(view -> {
            AREditText editText = toolbar.getEditText();
            int start = editText == null ? -1 : Math.min(editText.getSelectionStart(), editText.getSelectionEnd());
            if (start >= 0) {
                apply(editText.getEditableText(), start, Math.max(editText.getSelectionStart(), editText.getSelectionEnd()));
            }
        });
        return button;
    }

    /** Styles text[start, end), the editor's selection. */
    protected abstract void apply(Editable text, int start, int end);

    /** Adds span over a non-empty selection, or removes it where the selection already has the same kind. */
    protected static void toggle(Editable text, int start, int end, Object span) {
        if (start == end) {
            return;
        }
        boolean removed = false;
        for (Object old : text.getSpans(start, end, span.getClass())) {
            if (same(old, span)) {
                text.removeSpan(old);
                removed = true;
            }
        }
        if (!removed) {
            text.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /** Like toggle, over the whole paragraphs the selection touches. */
    protected static void toggleParagraphs(Editable text, int start, int end, Object span) {
        int first = paragraphStart(text, start);
        int last = text.toString().indexOf('\n', end);
        last = last < 0 ? text.length() : last + 1;
        if (first == last) {
            return;
        }
        Object[] old = text.getSpans(first, last, span.getClass());
        for (Object o : old) {
            text.removeSpan(o);
        }
        if (old.length == 0) {
            text.setSpan(span, first, last, Spanned.SPAN_PARAGRAPH);
        }
    }

    private static boolean same(Object old, Object span) {
        if (span instanceof StyleSpan) {
            return ((StyleSpan) old).getStyle() == ((StyleSpan) span).getStyle();
        }
        return true;
    }

    protected static int paragraphStart(Editable text, int index) {
        return text.toString().lastIndexOf('\n', index - 1) + 1;
    }
}
