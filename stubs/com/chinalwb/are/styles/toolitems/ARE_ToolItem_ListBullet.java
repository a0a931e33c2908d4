// Stand-in for AREditor's com.chinalwb.are.styles.toolitems.ARE_ToolItem_ListBullet (the AREditor library is not served
// here): its button toggles a bullet on each paragraph the selection touches.
package com.chinalwb.are.styles.toolitems;

import android.text.Editable;
import android.text.style.BulletSpan;

public class ARE_ToolItem_ListBullet extends ARE_ToolItem_Abstract {

    public ARE_ToolItem_ListBullet() {
        super("\u2022");
    }

    @Override
    protected void apply(Editable text, int start, int end) {
        toggleParagraphs(text, start, end, new BulletSpan());
    }
}
