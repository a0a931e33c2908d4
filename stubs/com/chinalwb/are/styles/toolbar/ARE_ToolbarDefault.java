// Stand-in for AREditor's com.chinalwb.are.styles.toolbar.ARE_ToolbarDefault (the AREditor library is not served here).
// A HorizontalScrollView whose one child is a row holding the items' buttons, in the order they were added.
package com.chinalwb.are.styles.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.chinalwb.are.AREditText;
import com.chinalwb.are.styles.toolitems.IARE_ToolItem;

public class ARE_ToolbarDefault extends HorizontalScrollView implements IARE_Toolbar {
    private final LinearLayout row;
    private AREditText editText;

    public ARE_ToolbarDefault(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        addView(row);
    }

    @Override
    public void addToolbarItem(IARE_ToolItem toolItem) {
        toolItem.setToolbar(this);
        row.addView(toolItem.getView(getContext()));
    }

    @Override
    public void setEditText(AREditText editText) {
        this.editText = editText;
    }

    @Override
    public AREditText getEditText() {
        return editText;
    }
}
