/*
 * A RecyclerView adapter that shows a fixed palette of twelve colour swatches and reports the
 * tapped colour through OnColorSelectedListener. The constructor turns each colour resource into
 * an int once, using the given Context. onBindViewHolder paints each swatch, and the holder's
 * click handler looks up the colour at the tapped position. listener is a public field the caller
 * sets after construction; while it is null, taps do nothing.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.lornerix.finnish.R;

public class ColorPickerAdapter extends RecyclerView.Adapter<ColorPickerAdapter.ColorViewHolder> {
    public List<Integer> colors;
    public LayoutInflater inflater;
    public OnColorSelectedListener listener;

    /**
     * The holder is an inner class, not a static one, so its click handler can read the adapter's
     * colors and listener.
     */
    public class ColorViewHolder extends RecyclerView.ViewHolder {
        public View colorView;

        public ColorViewHolder(View itemView) {
            super(itemView);
            colorView = itemView.findViewById(R.id.color_picker_view);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null) {
                        // The position is read when the tap happens, so the reported colour is the
                        // one currently bound to this holder, not the one it first showed.
                        listener.onColorSelected(colors.get(getAdapterPosition()));
                    }
                }
            });
        }
    }

    public interface OnColorSelectedListener {
        void onColorSelected(int colorCode);
    }

    public ColorPickerAdapter(Context context) {
        // The order of these additions is the order the swatches appear in, and the index the
        // click handler uses to look them up.
        List<Integer> colorPickerColors = new ArrayList<>();
        colorPickerColors.add(ContextCompat.getColor(context, R.color.blue_color_picker));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.brown_color_picker));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.green_color_picker));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.orange_color_picker));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.red_color_picker));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.black));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.red_orange_color_picker));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.sky_blue_color_picker));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.violet_color_picker));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.white));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.yellow_color_picker));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.yellow_green_color_picker));

        inflater = LayoutInflater.from(context);
        this.colors = colorPickerColors;
    }

    @NonNull
    @Override
    public ColorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.color_picker_item_list, parent, false);
        return new ColorViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull ColorViewHolder holder, int position) {
        // The colour is already a resolved int, so it is applied directly with no resource lookup.
        holder.colorView.setBackgroundColor(colors.get(position));
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

}
