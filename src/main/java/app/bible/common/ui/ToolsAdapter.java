package app.bible.common.ui;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import org.lornerix.finnish.views.PhotoEditorActivity;

/**
 * The photo editor's row of tools. A tap acts on the listener, which must be the PhotoEditorActivity:
 * Brush opens the brush properties sheet, Eraser rubs out strokes, Filter slides in the filter row and
 * Emoji opens the emoji sheet. The tool's name becomes the editor's current-tool label.
 */
public class ToolsAdapter extends RecyclerView.Adapter<ToolsAdapter.ToolViewHolder> {
    public static final String[] TOOLS = {"Brush", "Eraser", "Filter", "Emoji"};
    public Listener listener;

    /**
     * Declares no methods. The click handler below casts the listener to PhotoEditorActivity.
     */
    public interface Listener {
    }

    public ToolsAdapter(Listener listener) {
        this.listener = listener;
    }

    public class ToolViewHolder extends RecyclerView.ViewHolder {
        public TextView toolName;

        public ToolViewHolder(TextView itemView) {
            super(itemView);
            toolName = itemView;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PhotoEditorActivity activity = (PhotoEditorActivity) listener;
                    int position = getAdapterPosition();
                    switch (position) {
                        case 0:
                            activity.photoEditorView.getBrushDrawingView().setBrushDrawingMode(true);
                            activity.constraintToolsAdapter.show(activity.getSupportFragmentManager(), "brush");
                            break;
                        case 1:
                            activity.photoEditorView.getBrushDrawingView().brushEraser();
                            break;
                        case 2:
                            activity.toggleToolPanel(true);
                            break;
                        case 3:
                            activity.emojiPickerDialog.show(activity.getSupportFragmentManager(), "emoji");
                            break;
                    }
                    activity.txtCurrentTool.setText(TOOLS[position]);
                }
            });
        }
    }

    @NonNull
    @Override
    public ToolViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView itemView = new TextView(parent.getContext());
        int padding = (int) (16 * parent.getResources().getDisplayMetrics().density);
        itemView.setPadding(padding, 0, padding, 0);
        itemView.setGravity(Gravity.CENTER);
        itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new ToolViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ToolViewHolder holder, int position) {
        holder.toolName.setText(TOOLS[position]);
    }

    @Override
    public int getItemCount() {
        return TOOLS.length;
    }
}
