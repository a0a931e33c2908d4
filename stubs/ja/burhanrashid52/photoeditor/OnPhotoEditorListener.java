// Stand-in for the PhotoEditor library's ja.burhanrashid52.photoeditor.OnPhotoEditorListener
// (com.burhanrashid52:photoeditor is not on the class path here): told when the editor adds or removes a view and when
// the person starts and stops moving one.
package ja.burhanrashid52.photoeditor;

public interface OnPhotoEditorListener {
    void onAddView(ViewType viewType, int numberOfAddedViews);

    void onRemoveView(ViewType viewType, int numberOfAddedViews);

    void onStartViewChange(ViewType viewType);

    void onStopViewChange(ViewType viewType);
}
