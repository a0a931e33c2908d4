// Stand-in for photo.editor.core.ViewType (a copy of the PhotoEditor library, com.burhanrashid52:photoeditor, that
// is not on the class path here): the kind of view the editor added.
package photo.editor.core;

public enum ViewType {
    BRUSH_DRAWING,
    TEXT,
    EMOJI
}
