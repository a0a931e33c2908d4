/*
 * One verse: book name, chapter, verse number, text, an optional note, and a bookmark flag. The
 * text may hold a heading and the verse joined by "###"; getHeading and getText split them apart.
 * References are built as "book chapter:verse", and getReference transliterates them when the
 * romanised setting is on.
 */
package app.model;

import app.bible.support.AppData;
import app.bible.support.AppUtils;
import app.bible.support.BibleCatalog;
import app.kannada.KannadaText;

import java.io.Serializable;

public class VerseEntry implements Serializable {

    public int id;
    public String book;
    public int chapter;
    public int verse;
    public String text;
    public String note;
    public boolean bookmarked;

    public VerseEntry(int id, String book, int chapter, int verse, String text) {
        // The note defaults to an empty string rather than null.
        this(id, book, chapter, verse, text, "");
    }

    public VerseEntry(int id, String book, int chapter, int verse, String text, String note) {
        this.id = id;
        this.book = book;
        this.chapter = chapter;
        this.verse = verse;
        this.text = text;
        this.note = note;
        // Set once, when the object is built. The key is chapterIndexOf(book, chapter), then ":",
        // then the zero-based verse. For example, index 12 with verse 5 gives "12:4".
        this.bookmarked = BibleCatalog.getFavorites().contains(BibleCatalog.chapterIndexOf(book, chapter) + ":" + (verse - 1));
    }

    /**
     * Given "Heading###Verse", this returns "Verse". Text with no separator is returned whole.
     * When there are more than two parts, only the second is returned. "Heading###" splits to a
     * single part because trailing empty strings are dropped, so it returns "Heading".
     */
    public String getText() {
        String[] parts = text.split("###");
        if (parts.length == 1) {
            return parts[0];
        } else {
            return parts[1];
        }
    }

    public String getBookName() {
        // The result of indexOfBook is used directly as an index into bookNames, so the book must
        // be one the catalog can place.
        return AppData.bookNames[BibleCatalog.indexOfBook(book)];
    }

    public String getHeading() {
        String[] parts = text.split("###");
        if (parts.length == 1) {
            return "";
        } else {
            return parts[0];
        }
    }

    public String getReference() {
        String ref = book + " " + chapter + ":" + verse;
        // Only getReference transliterates. formatWith uses the bookName it is given exactly as
        // passed.
        if (AppUtils.isRomanised()) {
            return KannadaText.transliterateKannada(ref);
        }
        return ref;
    }

    /**
     * bookName replaces the book. For example, "John" with chapter 3 and verse 16 gives
     * "John 3:16".
     */
    public String formatWith(String bookName) {
        return new StringBuilder().append(bookName).append(" ")
                .append(chapter).append(":")
                .append(verse)
                .toString();
    }

}
