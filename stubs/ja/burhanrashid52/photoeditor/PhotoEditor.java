// Stand-in for the PhotoEditor library's ja.burhanrashid52.photoeditor.PhotoEditor (com.burhanrashid52:photoeditor is
// not on the class path here): the editor working on a PhotoEditorView. It adds text and emoji views the person can
// drag (and pinch, with setPinchTextScalable), keeps added/removed views as undo/redo stacks, and saves the composed
// picture as a JPEG.
package ja.burhanrashid52.photoeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PhotoEditor implements BrushViewChangeListener {
    private final PhotoEditorView parentView;
    private final BrushDrawingView brushDrawingView;
    /** Views in the order they were added; the brush view is in here once per stroke. */
    private final List<View> addedViews = new ArrayList<>();
    /** Undone views, most recent last. */
    private final List<View> removedViews = new ArrayList<>();
    private OnPhotoEditorListener eventListener;
    private final Context context;
    private final boolean textZoomEnabled;

    public static class Builder {
        private final Context context;
        private final PhotoEditorView parentView;
        private boolean textZoomEnabled;

        public Builder(Context context, PhotoEditorView parentView) {
            this.context = context;
            this.parentView = parentView;
        }

        public Builder setPinchTextScalable(boolean textZoomEnabled) {
            this.textZoomEnabled = textZoomEnabled;
            return this;
        }

        public PhotoEditor build() {
            return new PhotoEditor(this);
        }
    }

    public interface OnSaveListener {
        void onSuccess(String imagePath);

        void onFailure(Exception exception);
    }

    private PhotoEditor(Builder builder) {
        context = builder.context;
        parentView = builder.parentView;
        textZoomEnabled = builder.textZoomEnabled;
        brushDrawingView = parentView.getBrushDrawingView();
        brushDrawingView.stackListener = this;
    }

    public void addText(String text, TextStyleBuilder settings) {
        TextView view = newTextView(text);
        settings.applyStyle(view);
        addView(view, ViewType.TEXT);
    }

    /** Gives the view (one this editor added) the new text and style; empty text changes nothing. */
    public void editText(View view, String inputText, TextStyleBuilder settings) {
        if (view instanceof TextView && addedViews.contains(view) && !TextUtils.isEmpty(inputText)) {
            ((TextView) view).setText(inputText);
            settings.applyStyle((TextView) view);
        }
    }

    public void addEmoji(String emoji) {
        TextView view = newTextView(emoji);
        view.setTextSize(56);
        addView(view, ViewType.EMOJI);
    }

    public void setOnPhotoEditorListener(OnPhotoEditorListener eventListener) {
        this.eventListener = eventListener;
    }

    /** True when there is nothing to undo or redo. */
    public boolean isCacheEmpty() {
        return addedViews.isEmpty() && removedViews.isEmpty();
    }

    public boolean undo() {
        if (addedViews.isEmpty()) {
            return false;
        }
        View view = addedViews.remove(addedViews.size() - 1);
        if (view instanceof BrushDrawingView) {
            if (!brushDrawingView.drawnPaths.empty()) {
                brushDrawingView.redoPaths.push(brushDrawingView.drawnPaths.pop());
            }
            brushDrawingView.invalidate();
        } else {
            parentView.removeView(view);
        }
        removedViews.add(view);
        if (eventListener != null) {
            eventListener.onRemoveView(typeOf(view), addedViews.size());
        }
        return !addedViews.isEmpty();
    }

    public boolean redo() {
        if (removedViews.isEmpty()) {
            return false;
        }
        View view = removedViews.get(removedViews.size() - 1);
        if (view instanceof BrushDrawingView) {
            if (!brushDrawingView.redoPaths.empty()) {
                brushDrawingView.drawnPaths.push(brushDrawingView.redoPaths.pop());
            }
            brushDrawingView.invalidate();
            onBrushRedo(brushDrawingView);
        } else {
            removedViews.remove(removedViews.size() - 1);
            parentView.addView(view);
            addedViews.add(view);
            if (eventListener != null) {
                eventListener.onAddView(typeOf(view), addedViews.size());
            }
        }
        return !removedViews.isEmpty();
    }

    @Override
    public void onBrushRedo(BrushDrawingView brushDrawingView) {
        // A new stroke empties the redo stack, so no undone stroke is left to redo.
        if (brushDrawingView.redoPaths.empty()) {
            removedViews.removeAll(Collections.singleton(brushDrawingView));
        } else {
            removedViews.remove(brushDrawingView);
        }
        addedViews.add(brushDrawingView);
        if (eventListener != null) {
            eventListener.onAddView(ViewType.BRUSH_DRAWING, addedViews.size());
        }
    }

    public void clearAllViews() {
        for (View view : addedViews) {
            if (!(view instanceof BrushDrawingView)) {
                parentView.removeView(view);
            }
        }
        addedViews.clear();
        removedViews.clear();
        brushDrawingView.drawnPaths.clear();
        brushDrawingView.redoPaths.clear();
        brushDrawingView.invalidate();
    }

    /** Draws the PhotoEditorView (picture, filter, strokes, texts) into a JPEG at imagePath. */
    public void saveAsFile(String imagePath, SaveSettings saveSettings, OnSaveListener onSaveListener) {
        // The save runs on the calling thread and calls the listener before returning, whereas the
        // library saves in the background and reports back on the main thread.
        try (OutputStream out = new FileOutputStream(imagePath)) {
            Bitmap bitmap = Bitmap.createBitmap(parentView.getWidth(), parentView.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            if (!saveSettings.transparencyEnabled) {
                canvas.drawColor(Color.WHITE);
            }
            parentView.draw(canvas);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (Exception e) {
            onSaveListener.onFailure(e);
            return;
        }
        onSaveListener.onSuccess(imagePath);
    }

    /**
     * This is a bare TextView, where the library inflates a frame with a border and a close button
     * that removes the view. Here, added views leave only through undo or clearAllViews.
     */
    private TextView newTextView(String text) {
        brushDrawingView.setBrushDrawingMode(false);
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    private void addView(View view, ViewType viewType) {
        view.setTag(viewType);
        view.setOnTouchListener(new DragListener(view, viewType));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        parentView.addView(view, params);
        addedViews.add(view);
        if (eventListener != null) {
            eventListener.onAddView(viewType, addedViews.size());
        }
    }

    private static ViewType typeOf(View view) {
        return view instanceof BrushDrawingView ? ViewType.BRUSH_DRAWING : (ViewType) view.getTag();
    }

    /** Moves an added view with one finger; with pinch scaling on, two fingers scale it. */
    private final class DragListener implements View.OnTouchListener {
        private final ViewType viewType;
        private final ScaleGestureDetector scaleDetector;
        private float lastX;
        private float lastY;

        DragListener(View view, ViewType viewType) {
            this.viewType = viewType;
            // The scale factor is applied without bounds, whereas the library's multi-touch
            // listener keeps the scale between a minimum and a maximum.
            scaleDetector = !textZoomEnabled ? null : new ScaleGestureDetector(context,
                    new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                        @Override
                        public boolean onScale(ScaleGestureDetector detector) {
                            view.setScaleX(view.getScaleX() * detector.getScaleFactor());
                            view.setScaleY(view.getScaleY() * detector.getScaleFactor());
                            return true;
                        }
                    });
        }

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            if (scaleDetector != null) {
                scaleDetector.onTouchEvent(event);
            }
            // Only one-finger dragging and, when enabled, pinch scaling happen here. Unlike the
            // library's multi-touch listener, two fingers never rotate the view.
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    if (eventListener != null) {
                        eventListener.onStartViewChange(viewType);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (event.getPointerCount() == 1) {
                        view.setTranslationX(view.getTranslationX() + event.getRawX() - lastX);
                        view.setTranslationY(view.getTranslationY() + event.getRawY() - lastY);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (eventListener != null) {
                        eventListener.onStopViewChange(viewType);
                    }
                    break;
            }
            lastX = event.getRawX();
            lastY = event.getRawY();
            return true;
        }
    }
}
