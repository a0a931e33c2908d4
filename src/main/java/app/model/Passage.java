/*
 * Holds how text is styled over a background image: the image resource, vertical and horizontal
 * gravity as strings, and the text and shadow colours. Because it is Serializable, it can be put
 * into a Bundle or an Intent.
 */
package app.model;

import java.io.Serializable;

public class Passage implements Serializable {
    public int imageRes;
    public String verticalGravity;
    public String horizontalGravity;
    public int textColor;
    public int shadowColor;

    /**
     * The first argument is accepted but not stored in any field.
     */
    public Passage(int unusedIndex, int imageRes, String verticalGravity, String horizontalGravity, int textColor, int shadowColor) {
        this.imageRes = imageRes;
        this.verticalGravity = verticalGravity;
        this.horizontalGravity = horizontalGravity;
        this.textColor = textColor;
        this.shadowColor = shadowColor;
    }
}
