// Stand-in for photo.editor.core.EditorEventListener (a copy of the PhotoEditor library,
// com.burhanrashid52:photoeditor, that is not on the class path here): told when the editor adds or removes a view
// and when the person starts and stops moving one.
package photo.editor.core;

public interface EditorEventListener {
    void onAddView(ViewType viewType, int numberOfAddedViews);

    void onRemoveView(ViewType viewType, int numberOfAddedViews);

    void onStartViewChange(ViewType viewType);

    void onStopViewChange(ViewType viewType);
}
