/*
 * A bottom-sheet dialog that shows emoji in a five-column grid and places the tapped one on the
 * photo editor. setupDialog inflates the layout, attaches a callback that dismisses the dialog
 * once the sheet is swiped hidden, makes the sheet container transparent and binds an
 * EmojiAdapter. The adapter builds its list from a string-array resource whose entries hold
 * hexadecimal code points, converting each one into a String. On a tap, the listener field must be
 * a PhotoEditorActivity, otherwise the cast throws. The emoji goes to that activity's editor and
 * its tool label is updated, and the dialog closes whether or not a listener is set.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

import org.lornerix.finnish.R;
import org.lornerix.finnish.views.PhotoEditorActivity;

public class EmojiPickerDialog extends BottomSheetDialogFragment {
    public EmojiListener listener;

    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        @SuppressLint("InflateParams")
        View contentView = View.inflate(getContext(), R.layout.fragment_bottom_sticker_emoji_dialog, null);

        dialog.setContentView(contentView);
        // The content view's parent is the sheet container that the dialog wraps around the
        // layout. Its CoordinatorLayout params carry the BottomSheetBehavior, which is why the
        // cast is needed to reach it.
        CoordinatorLayout.LayoutParams layoutParams = ((CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams());
        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
        if (behavior != null && behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).setBottomSheetCallback(bottomSheetCallback);
        }

        ((View) contentView.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        RecyclerView emojiRecyclerView = contentView.findViewById(R.id.rvEmoji);
        emojiRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        EmojiAdapter adapter = new EmojiAdapter();
        emojiRecyclerView.setAdapter(adapter);
    }

    /**
     * Only hiding matters here. Once the sheet is swiped fully away, dismiss removes the fragment
     * too, so it does not stay attached with no visible sheet.
     */
    public BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onSlide(View bottomSheet, float slideOffset) {

        }

        @Override
        public void onStateChanged(View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss();
            }
        }
    };

    public class EmojiAdapter extends RecyclerView.Adapter<EmojiAdapter.EmojiViewHolder> {

        public ArrayList<String> emojis;

        public EmojiAdapter() {
            // getActivity() must be non-null when this runs; it does while setupDialog builds the
            // adapter for an attached fragment.
            emojis = getEmojiList(getActivity());
        }

        public class EmojiViewHolder extends RecyclerView.ViewHolder {
            public TextView emojiView;

            public EmojiViewHolder(View itemView) {
                super(itemView);
                emojiView = itemView.findViewById(R.id.txtEmoji);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // The listener is the photo editor screen; the emoji is placed on its canvas.
                            String emoji = emojis.get(getLayoutPosition());
                            PhotoEditorActivity activity = (PhotoEditorActivity) listener;
                            activity.viewEditor.addEmoji(emoji);
                            activity.txtCurrentTool.setText(R.string.label_emoji);
                        }
                        // The dialog closes on every tap, even when no listener is set.
                        dismiss();
                    }
                });
            }
        }

        @NonNull
        @Override
        public EmojiViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View emojiItemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_emoji, parent, false);
            return new EmojiViewHolder(emojiItemView);
        }

        @Override
        public void onBindViewHolder(@NonNull EmojiViewHolder holder, int position) {
            holder.emojiView.setText(emojis.get(position));
        }

        @Override
        public int getItemCount() {
            return emojis.size();
        }
    }

    /**
     * Each entry is read by dropping its first two characters and parsing the rest as hexadecimal.
     * For example, "0x263A" becomes the code point 0x263A, and Character.toChars turns that into
     * one or two chars.
     */
    private ArrayList<String> getEmojiList(Context context) {
        String[] androidEmojiList = context.getResources().getStringArray(R.array.photo_editor_emoji);
        ArrayList<String> emojiList = new ArrayList<>();
        for (String emoji : androidEmojiList) {
            String finalEmoji;
            try {
                // Skips a two-character prefix and reads the rest as a hexadecimal code point.
                int codePoint = Integer.parseInt(emoji.substring(2), 16);
                finalEmoji = new String(Character.toChars(codePoint));
            } catch (NumberFormatException e) {
                // An entry that does not parse becomes an empty string but is still added, so the
                // grid keeps one cell per resource entry.
                finalEmoji = "";
            }
            emojiList.add(finalEmoji);
        }
        return emojiList;
    }

    /**
     * Declares no methods; the tap handler reaches the editor by casting the listener to
     * PhotoEditorActivity.
     */
    public interface EmojiListener {
    }
}
