/*
 * Reads scripture from a SQLite table named bible, where each row is keyed by a chapter reference.
 * Each row stores that chapter's verses as newline-separated text in the content column, with
 * further columns named by version code. getVerse picks one line, getVerseTexts returns every line
 * of a chosen column, and getVerses builds VerseEntry items for a chapter index, optionally paired
 * with a comparison version and split into word chunks. Each query opens the database into the
 * shared database field and closes it before returning. onCreate and onUpgrade are empty, so this
 * helper never creates or alters the table.
 */
package app.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.bible.support.AppUtils;
import app.bible.support.BibleCatalog;
import app.model.VerseEntry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import org.lornerix.finnish.R;

public class BibleDatabase extends SQLiteOpenHelper {

    /**
     * Holds the connection for the query in progress. openReadableDatabase sets it and close
     * closes it; the reference stays after closing.
     */
    public SQLiteDatabase database;

    public static final int DEFAULT_MODE = 0;

    public BibleDatabase(Context context) {
        // The database name and version come from string resources. db_version must parse as an
        // int, or construction throws NumberFormatException.
        super(context, context.getString(R.string.vedham_db), null, Integer.parseInt(context.getString(R.string.db_version)));
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }

    /**
     * The reference needs at least three colon-separated parts. The first two form the row id and
     * the third is a one-based line within that chapter. For example, "1:2:3" reads row "1:2" and
     * returns its third line. A missing row, or a chapter with fewer lines, returns null.
     */
    public VerseEntry getVerse(String reference) {
        String[] parts = reference.split(":");
        String id = parts[0] + ":" + parts[1];
        String sql = "select content from bible where id=?";
        openReadableDatabase();
        Cursor cursor = database.rawQuery(sql, new String[]{id});
        cursor.moveToFirst();
        if (!cursor.isAfterLast()) {
            // Lines split on either LF or CRLF, so a trailing CR never stays on a verse.
            String[] contents = cursor.getString(cursor.getColumnIndex("content")).split("\\r?\\n");

            Object[] bookAndChapter = BibleCatalog.getChapterForReference(parts[0] + ":" + parts[1]);
            String book = bookAndChapter[0].toString();
            int chapter = Integer.parseInt(bookAndChapter[1].toString());

            int row = Integer.parseInt(parts[2]);
            // The counter starts at 1, so a requested line of 0 or less never matches and the
            // method returns null.
            int line = 1;
            for (String text : contents) {
                if (line == row) {
                    cursor.close();
                    close();
                    return new VerseEntry(row, book, chapter, row, text);
                }
                line++;
            }
            cursor.moveToNext();
        }
        cursor.close();
        close();
        return null;
    }

    /**
     * mode is a column name, so it is concatenated into the SQL rather than bound, and it must
     * name a column of bible. If no row matches the reference, the list comes back empty. Each
     * line is passed through AppUtils.getVerseText before being added.
     */
    public ArrayList<String> getVerseTexts(String reference, String mode) {
        openReadableDatabase();
        Cursor cursor = database.rawQuery("select " + mode + " from bible where id=?", new String[]{reference});
        cursor.moveToFirst();
        Object[] bookAndChapter = BibleCatalog.getChapterForReference(reference);
        String book = bookAndChapter[0].toString();
        int chapter = Integer.parseInt(bookAndChapter[1].toString());
        ArrayList<String> list = new ArrayList<>();
        if (!cursor.isAfterLast()) {
            String content = cursor.getString(cursor.getColumnIndex(mode));
            String[] contents = content.split("\\r?\\n");
            for (int i = 0; i < contents.length; i++) {
                list.add(AppUtils.getVerseText(contents[i]));
            }
        }
        cursor.close();
        close();
        return list;
    }

    /**
     * The chapter index becomes the row id through BibleCatalog.toReference. The comparison
     * column, named by AppUtils.getCompareVersionCode, is only selected when compareEnabled is
     * true.
     */
    public ArrayList<VerseEntry> getVerses(int index, boolean compareEnabled) {
        String reference = BibleCatalog.toReference(index);
        Object[] bookAndChapter = BibleCatalog.getBookAndChapter(index);
        String book = bookAndChapter[0].toString();
        int chapter = Integer.parseInt(bookAndChapter[1].toString());
        String compareVersionCode = AppUtils.getCompareVersionCode();
        openReadableDatabase();
        Cursor cursor = database.rawQuery(compareEnabled
                ? "select content, " + compareVersionCode + " from bible where id=?"
                : "select content from bible where id=?", new String[]{reference});
        cursor.moveToFirst();
        ArrayList<VerseEntry> list = new ArrayList<>();
        if (!cursor.isAfterLast()) {
            String[] contents = cursor.getString(cursor.getColumnIndex("content")).split("\\r?\\n");
            String[] compareContents = null;
            // Comparison lines are read by the same row index as content lines. The comparison
            // column therefore needs at least as many lines as content.
            if (compareEnabled)
                compareContents = cursor.getString(cursor.getColumnIndex(compareVersionCode)).split("\\r?\\n");

            int verseNumber = 1;
            for (int row = 0; row < contents.length; row++) {
                if (compareEnabled) {
                    if (AppUtils.isBreakVerseEnabled()) {
                        // Words are split on single spaces. A verse with more words than the
                        // interval becomes several entries that all share the verse number. For
                        // example, an interval of 5 and 12 words give chunks of 5, 5 and 2 words,
                        // each ending in a space. A verse at or under the interval stays whole. An
                        // interval of 0 or less yields one chunk with the whole verse.
                        List<String> words = new LinkedList<>(Arrays.asList(contents[row].split(" ")));
                        // The interval is read from AppUtils on each check, not cached for the
                        // loop.
                        if (words.size() > AppUtils.getBreakVerseInterval()) {
                            // long verses are split into chunks of the configured word count
                            String chunk = "";
                            int count = 0;
                            while (words.size() > 0) {
                                chunk = chunk.concat(words.remove(0)).concat(" ");
                                count++;
                                if (count == AppUtils.getBreakVerseInterval() || words.size() == 0) {
                                    list.add(new VerseEntry(verseNumber, book, chapter, verseNumber, chunk, compareContents[row]));
                                    // Blanking the comparison line after the first chunk means
                                    // only the first chunk of a split verse carries comparison
                                    // text; every later chunk gets "".
                                    compareContents[row] = "";
                                    count = 0;
                                    chunk = "";
                                }
                            }
                        } else {
                            list.add(new VerseEntry(verseNumber, book, chapter, verseNumber, contents[row], compareContents[row]));
                        }
                    } else {
                        list.add(new VerseEntry(verseNumber, book, chapter, verseNumber, contents[row], compareContents[row]));
                    }
                } else {
                    // Same chunking as above, without comparison text.
                    if (AppUtils.isBreakVerseEnabled()) {
                        List<String> words = new LinkedList<>(Arrays.asList(contents[row].split(" ")));
                        if (words.size() > AppUtils.getBreakVerseInterval()) {
                            String chunk = "";
                            int count = 0;
                            while (words.size() > 0) {
                                chunk = chunk.concat(words.remove(0)).concat(" ");
                                count++;
                                if (count == AppUtils.getBreakVerseInterval() || words.size() == 0) {
                                    list.add(new VerseEntry(verseNumber, book, chapter, verseNumber, chunk));
                                    count = 0;
                                    chunk = "";
                                }
                            }
                        } else {
                            list.add(new VerseEntry(verseNumber, book, chapter, verseNumber, contents[row]));
                        }

                    } else {
                        list.add(new VerseEntry(verseNumber, book, chapter, verseNumber, contents[row]));
                    }
                }
                // verseNumber advances once per source line, not once per chunk.
                verseNumber++;
            }
        }
        cursor.close();
        close();
        return list;
    }

    /**
     * getReadableDatabase returns the helper's connection, opening it when needed, and it replaces
     * whatever the field held before.
     */
    public void openReadableDatabase() {
        database = getReadableDatabase();
    }

    @Override
    public void close() {
        if (database != null) {
            database.close();
        }
    }
}
