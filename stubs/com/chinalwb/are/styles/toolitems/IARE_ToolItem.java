// Stand-in for AREditor's com.chinalwb.are.styles.toolitems.IARE_ToolItem (the AREditor library is not served here).
package com.chinalwb.are.styles.toolitems;

import android.content.Context;
import android.view.View;

import com.chinalwb.are.styles.toolbar.IARE_Toolbar;

public interface IARE_ToolItem {
    void setToolbar(IARE_Toolbar toolbar);

    View getView(Context context);
}
