package app.model;

import app.bible.support.AppUtils;

public class VerseReference {
    public int bookNumber;
    public String bookName;
    public int verseNumber;

    public VerseReference(int bookNumber, int bookNameId, int verseNumber) {
        this.bookNumber = bookNumber;
        // The name is looked up from bookNameId once, when the object is built.
        this.bookName = AppUtils.getString(bookNameId);
        this.verseNumber = verseNumber;
    }
}
