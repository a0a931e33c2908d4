// Stand-in for the PhotoEditor library's ja.burhanrashid52.photoeditor.ViewType (com.burhanrashid52:photoeditor is not
// on the class path here): the kind of view the editor added.
package ja.burhanrashid52.photoeditor;

public enum ViewType {
    BRUSH_DRAWING,
    TEXT,
    EMOJI
}
