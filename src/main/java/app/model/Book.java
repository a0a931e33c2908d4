package app.model;

/**
 * A titled text: a document row, a note, or the content an overlay shows.
 */
public class Book {
    public int id;
    public String title;
    public String content;

    public Book(int id, String title, String content) {
        this.id = id;
        this.title = title;
        this.content = content;
    }
}
