package app.bible.common.ui;

/**
 * Holds the photo editor's listener for the sticker/shape sheet. The project ships no stickers or shapes, so no
 * tool opens a sheet for it.
 */
public class ShapeAdapter {
    public Listener listener;

    /**
     * Declares no methods, like the other editor listeners.
     */
    public interface Listener {
    }
}
