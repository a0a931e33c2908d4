/*
 * Scrolls the note editor's formatting toolbar toward one end on each arrow tap, using
 * activity.dirty as the direction. When dirty is true it scrolls back to the start; when false it
 * scrolls right by the full content width. It flips the flag itself, and ScrollArrowListener also
 * resets it from the scroll position.
 */
package app.listeners;

import android.view.View;

import com.chinalwb.are.styles.toolbar.ARE_ToolbarDefault;

import org.lornerix.finnish.views.NoteEditorActivity;

public final class ScrollArrowClickListener
        implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        if (activity.dirty) {
            ((ARE_ToolbarDefault) activity.toolbar).smoothScrollBy(-Integer.MAX_VALUE, 0);
            activity.dirty = false;
        } else {
            view = ((ARE_ToolbarDefault) activity.toolbar).getChildAt(0);
            int contentWidth = view.getWidth();
            ((ARE_ToolbarDefault) activity.toolbar).smoothScrollBy(contentWidth, 0);

            activity.dirty = true;
        }
    }

    public final NoteEditorActivity activity;

    public ScrollArrowClickListener(NoteEditorActivity activity) {
        this.activity = activity;
    }
}
