/*
 * A plain pair of a topic's database id and its title.
 */
package app.model;

public class Topic {
    public int id;
    public String title;

    public Topic(int id, String title) {
        this.id = id;
        this.title = title;
    }
}
