/*
 * Builds a bottom sheet in code: a vertical layout with a horizontal RecyclerView of colour
 * swatches above a SeekBar for brush size. Both controls write straight into the BrushDrawingView
 * of the PhotoEditorActivity held in listener, so listener must be set to that activity before the
 * sheet is shown.
 */
package app.bible.common.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.ui.ColorPickerAdapter;

import org.lornerix.finnish.views.PhotoEditorActivity;

import ja.burhanrashid52.photoeditor.BrushDrawingView;

/**
 * Bottom sheet with the brush properties: a row of colour swatches and a brush size slider. The listener
 * must be the PhotoEditorActivity, whose brush they set.
 */
public class ConstraintToolsAdapter extends BottomSheetDialogFragment {
    public Listener listener;

    /**
     * Declares no methods. onCreateView casts the listener to PhotoEditorActivity.
     */
    public interface Listener {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast throws ClassCastException for any other Listener. The brush is looked up each
        // time the view is created, and the callbacks below capture that instance.
        final BrushDrawingView brush = ((PhotoEditorActivity) listener).photoEditorView.getBrushDrawingView();
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);

        RecyclerView colors = new RecyclerView(getContext());
        colors.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        ColorPickerAdapter colorPickerAdapter = new ColorPickerAdapter(getContext());
        colorPickerAdapter.listener = new ColorPickerAdapter.OnColorSelectedListener() {
            @Override
            public void onColorSelected(int colorCode) {
                // The chosen colour goes straight to the brush; the sheet keeps no colour state of
                // its own.
                brush.setBrushColor(colorCode);
            }
        };
        colors.setAdapter(colorPickerAdapter);
        layout.addView(colors);

        SeekBar size = new SeekBar(getContext());
        size.setMax(100);
        // The slider runs from 0 to 100 and starts at the brush's current size cut to an int, so
        // 25.7 shows as 25.
        size.setProgress((int) brush.getBrushSize());
        size.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // setProgress runs before this listener is attached, so opening the sheet does not
                // rewrite the size. After that every change is applied, including 0.
                brush.setBrushSize(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        layout.addView(size);
        return layout;
    }
}
