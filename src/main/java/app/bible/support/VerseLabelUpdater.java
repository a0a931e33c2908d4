/*
 * Task that writes one verse, with its number in front, into the audio Bible's verse label.
 */
package app.bible.support;

import android.widget.TextView;

import java.util.ArrayList;

import org.lornerix.finnish.views.AudioBible;

// Shows the numbered verse in the audio Bible's verse label.
public final class VerseLabelUpdater implements Runnable {
    public final int index;
    public final ArrayList<String> verses;

    @Override
    public final void run() {
        // The number shown is the list index itself, so index 3 with verse "Text" shows "3. Text".
        String text = this.index + ". " + this.verses.get(this.index);
        TextView verseLabel = AudioBible.verseText;
        // Skips the update when the audio Bible view has no label set.
        if (verseLabel != null) {
            verseLabel.setText(text);
        }
    }

    public VerseLabelUpdater(int index, ArrayList<String> verses) {
        this.index = index;
        this.verses = verses;
    }
}
