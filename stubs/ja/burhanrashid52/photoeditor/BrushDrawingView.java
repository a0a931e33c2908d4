// Stand-in for the PhotoEditor library's ja.burhanrashid52.photoeditor.BrushDrawingView (com.burhanrashid52:photoeditor
// is not on the class path here): the layer the person draws strokes on with a finger while brush drawing mode is on.
// Undo/redo move strokes between drawnPaths and redoPaths.
package ja.burhanrashid52.photoeditor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.MotionEvent;
import android.view.View;

import java.util.Stack;

public class BrushDrawingView extends View {
    public final Stack<Stroke> drawnPaths = new Stack<>();
    public final Stack<Stroke> redoPaths = new Stack<>();
    public BrushViewChangeListener stackListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean drawingMode;
    private Path currentPath;

    public static final class Stroke {
        final Path path;
        final Paint paint;

        Stroke(Path path, Paint paint) {
            this.path = path;
            this.paint = paint;
        }
    }

    public BrushDrawingView(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(25);
        paint.setColor(Color.BLACK);
    }

    /** On: the view shows and takes touches as brush strokes. Off: touches pass to the views below. */
    public void setBrushDrawingMode(boolean brushDrawingMode) {
        drawingMode = brushDrawingMode;
        paint.setXfermode(null);
        if (brushDrawingMode) {
            setVisibility(VISIBLE);
        }
    }

    /** Drawing mode, with strokes that rub out earlier strokes. */
    public void brushEraser() {
        setBrushDrawingMode(true);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    public void setBrushColor(int color) {
        paint.setColor(color);
    }

    public void setBrushSize(float size) {
        paint.setStrokeWidth(size);
    }

    public float getBrushSize() {
        return paint.getStrokeWidth();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A layer of its own, so the eraser clears strokes only, not the picture below.
        int layer = canvas.saveLayer(null, null);
        for (Stroke stroke : drawnPaths) {
            canvas.drawPath(stroke.path, stroke.paint);
        }
        if (currentPath != null) {
            canvas.drawPath(currentPath, paint);
        }
        canvas.restoreToCount(layer);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!drawingMode) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            currentPath = new Path();
            currentPath.moveTo(event.getX(), event.getY());
        } else if (currentPath != null) {
            currentPath.lineTo(event.getX(), event.getY());
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                drawnPaths.push(new Stroke(currentPath, new Paint(paint)));
                currentPath = null;
                redoPaths.clear();
                if (stackListener != null) {
                    stackListener.onBrushRedo(this);
                }
            }
        }
        invalidate();
        return true;
    }
}
