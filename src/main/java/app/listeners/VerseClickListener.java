/*
 * Records a tapped verse in the "recents" preference and opens BibleActivity at it. Recents are
 * one comma-joined string, newest first, with entries of the form "chapterIndex:verseIndex". A new
 * entry is prepended and saved, then read back; if more than 100 entries remain, the oldest are
 * dropped and the string is saved again. A verse already in the list stays where it is and nothing
 * is written.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

import app.bible.support.AppData;
import app.bible.support.AppUtils;
import org.lornerix.finnish.views.BibleActivity;
import org.lornerix.finnish.views.GotoVerse;

public final class VerseClickListener implements AdapterView.OnItemClickListener {

    public final GotoVerse activity;
    public final int chapterIndex;

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        Objects.requireNonNull(activity);
        // The zero-based position is used as is, with no +1 as in the chapter and level listeners,
        // so chapterIndex 3 and the first row give "3:0".
        int verseIndex = position;
        String verse = chapterIndex + ":" + verseIndex;
        String recentsKey = "recents";
        String recents = AppData.preferences.getString(recentsKey, "");
        // An empty string maps to an empty list because "".split(",") would yield one empty entry.
        ArrayList<String> recentList = (recents.equals(""))
                ?
                new ArrayList<>()
                : new ArrayList<>(Arrays.asList(recents.split(",")));
        // Matching is by exact string, so "3:1" and "3:10" are distinct entries.
        if (!recentList.contains(verse)) {
            recentList.add(0, verse);
            recents = "";
            // Joins with commas between entries only, so ["3:0","1:5"] becomes "3:0,1:5".
            for (int j = 0; j < recentList.size(); j++) {
                recents = recents + recentList.get(j);
                if (j < recentList.size() - 1) {
                    recents = recents + ",";
                }
            }
            AppUtils.saveString(recentsKey, recents);
            // Read back after the save, so the cap below works on what was stored.
            recents = AppData.preferences.getString(recentsKey, "");
            recentList = (recents.equals(""))
                    ?
                    new ArrayList<>()
                    : new ArrayList<>(Arrays.asList(recents.split(",")));
            boolean changed = false;
            // Removes from the end, where the oldest entries are; 101 entries drop to 100 by
            // removing the last.
            while (recentList.size() > 100) {
                recentList.remove(recentList.size() - 1);
                changed = true;
            }
            // Rewrites only when something was trimmed.
            if (changed) {
                String cappedRecents = "";
                for (int k = 0; k < recentList.size(); k++) {
                    cappedRecents = cappedRecents + recentList.get(k);
                    if (k < recentList.size() - 1) {
                        cappedRecents = cappedRecents + ",";
                    }
                }
                AppUtils.saveString(recentsKey, cappedRecents);
            }
        }
        Intent bibleActivityIntent = new Intent(activity, BibleActivity.class);
        bibleActivityIntent.putExtra("chapterIndex", chapterIndex);
        bibleActivityIntent.putExtra("verseToGotoIndex", verseIndex);
        // The verse index is sent under both "verseToGotoIndex" and "cast".
        bibleActivityIntent.putExtra("cast", verseIndex);
        activity.startActivity(bibleActivityIntent);
    }

    public VerseClickListener(GotoVerse activity, int chapterIndex) {
        this.activity = activity;
        this.chapterIndex = chapterIndex;
    }
}
