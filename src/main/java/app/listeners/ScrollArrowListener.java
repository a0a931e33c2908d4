/*
 * Watches the toolbar's scrolling and sets the arrow icon and activity.dirty from whether the
 * content's right edge is in view.
 */
package app.listeners;

import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.chinalwb.are.styles.toolbar.ARE_ToolbarDefault;

import org.lornerix.finnish.R;
import org.lornerix.finnish.views.NoteEditorActivity;

public final class ScrollArrowListener
        implements ViewTreeObserver.OnScrollChangedListener {
    @Override
    public final void onScrollChanged() {
        // Example: scrollX 0, width 400 and content 1000 give 400 < 1000, so a right arrow and
        // dirty false. At scrollX 600, 1000 is not below 1000, so a left arrow and dirty true.
        if (((ARE_ToolbarDefault) activity.toolbar).getScrollX() + ((ARE_ToolbarDefault)
                activity.toolbar).getWidth() <
                ((ARE_ToolbarDefault) activity.toolbar).getChildAt(0)
                        .getWidth()) {

            arrowView.setText(R.string.right_arrow_icon);

            activity.dirty = false;
        } else {
            arrowView.setText(R.string.left_arrow_icon);

            activity.dirty = true;
        }
    }

    public final NoteEditorActivity activity;
    public final TextView arrowView;

    public ScrollArrowListener(NoteEditorActivity activity, TextView arrowView) {
        this.activity = activity;
        this.arrowView = arrowView;
    }
}
