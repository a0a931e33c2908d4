package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import org.lornerix.finnish.views.AudioBible;

public final class AudioBookItemClickListener implements AdapterView.OnItemClickListener {
    public final ArrayList items;
    public final Dialog dialog;

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // The position is read from items, so items must line up row for row with the adapter. A
        // newly picked book always starts at chapter 1.
        AudioBible.currentBook = (String) items.get(position);
        AudioBible.chapterNumber = 1;
        AudioBible.updateDisplay();

        dialog.cancel();
    }

    public AudioBookItemClickListener(ArrayList items, Dialog dialog) {
        this.items = items;
        this.dialog = dialog;
    }
}
