// Stand-in for the PhotoEditor library's ja.burhanrashid52.photoeditor.BrushViewChangeListener
// (com.burhanrashid52:photoeditor is not on the class path here): told when a stroke goes onto the brush view's drawn
// stack, whether newly drawn or redone.
package ja.burhanrashid52.photoeditor;

public interface BrushViewChangeListener {
    void onBrushRedo(BrushDrawingView brushDrawingView);
}
