package app.model;

public class Triple {
    public int first;
    public int second;
    public int third;

    /**
     * first, second and third take book, chapter and verse, in that order.
     */
    public Triple(int id, int book, int chapter, int verse, int topicId) {
        this.first = book;
        this.second = chapter;
        this.third = verse;
    }
}
