package app.model;

public class Triple {
    public int first;
    public int second;
    public int third;

    /**
     * first, second and third take verse, offset and offset2, in that order.
     */
    public Triple(int offset1, int verse, int offset, int offset2, int note) {
        this.first = verse;
        this.second = offset;
        this.third = offset2;
    }
}
