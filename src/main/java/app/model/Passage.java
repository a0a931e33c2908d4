package app.model;

import java.io.Serializable;

public class Passage implements Serializable {
    public int id;
    public String book;
    public String title;
    public int chapter;
    public int verse;

    /**
     * text is stored as title.
     */
    public Passage(int unusedIndex, int id, String book, String text, int chapter, int verse) {
        this.id = id;
        this.book = book;
        this.title = text;
        this.chapter = chapter;
        this.verse = verse;
    }
}
