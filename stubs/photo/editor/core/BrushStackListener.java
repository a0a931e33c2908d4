// Stand-in for photo.editor.core.BrushStackListener (a copy of the PhotoEditor library,
// com.burhanrashid52:photoeditor, that is not on the class path here): told when a stroke goes onto the brush view's
// drawn stack, whether newly drawn or redone.
package photo.editor.core;

public interface BrushStackListener {
    void onBrushRedo(BrushDrawingView brushDrawingView);
}
