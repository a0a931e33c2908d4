/*
 * Shows the name of each PhotoFilter constant as a plain TextView row in a RecyclerView. The row
 * count and order both come from PhotoFilter.values(), so a row's adapter position is also the
 * index of its filter, and a click applies that filter to the editor's photo view.
 */
package app.bible.common.ui;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.EditorItem;

import org.lornerix.finnish.views.PhotoEditorActivity;

import ja.burhanrashid52.photoeditor.PhotoFilter;

/**
 * The photo editor's sliding row of filters, one per PhotoFilter. A tap shows the picture through that filter;
 * the listener must be the PhotoEditorActivity.
 */
public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterViewHolder> {
    /**
     * Held as an EditorItem but cast to PhotoEditorActivity on click, so it must be that activity.
     */
    public EditorItem listener;

    public FilterAdapter(EditorItem listener) {
        this.listener = listener;
    }

    public class FilterViewHolder extends RecyclerView.ViewHolder {
        public TextView filterName;

        public FilterViewHolder(TextView itemView) {
            super(itemView);
            filterName = itemView;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PhotoEditorActivity activity = (PhotoEditorActivity) listener;
                    // The position is read at click time, so a recycled row applies the filter it
                    // currently shows.
                    activity.photoEditorView.setFilterEffect(PhotoFilter.values()[getAdapterPosition()]);
                }
            });
        }
    }

    @NonNull
    @Override
    public FilterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView itemView = new TextView(parent.getContext());
        // Converts 16dp of horizontal padding to pixels: at density 2.0 this gives 32px.
        int padding = (int) (16 * parent.getResources().getDisplayMetrics().density);
        itemView.setPadding(padding, 0, padding, 0);
        itemView.setGravity(Gravity.CENTER);
        itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new FilterViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull FilterViewHolder holder, int position) {
        // The enum constant's name is the label, for example the name of values()[0] for row 0.
        holder.filterName.setText(PhotoFilter.values()[position].name());
    }

    @Override
    public int getItemCount() {
        return PhotoFilter.values().length;
    }
}
