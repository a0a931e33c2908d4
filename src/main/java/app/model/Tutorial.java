/*
 * A plain holder of one tutorial's id, number, title and url, all filled in by its constructor.
 */
package app.model;

public class Tutorial {
    public int id;
    public int number;
    public String title;
    public String url;

    public Tutorial(int id, int number, String title, String url) {
        this.id = id;
        this.number = number;
        this.title = title;
        this.url = url;
    }
}
