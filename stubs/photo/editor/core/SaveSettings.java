// Stand-in for photo.editor.core.SaveSettings (a copy of the PhotoEditor library, com.burhanrashid52:photoeditor,
// that is not on the class path here). transparencyEnabled: nothing is painted behind the views (a JPEG shows
// uncovered pixels as black), else white. clearViewsEnabled asks for the selection frames to be hidden before
// drawing; the stand-in's views have none.
package photo.editor.core;

public class SaveSettings {
    final boolean transparencyEnabled;

    private SaveSettings(Builder builder) {
        transparencyEnabled = builder.transparencyEnabled;
    }

    public static class Builder {
        private boolean transparencyEnabled;

        public Builder setClearViewsEnabled(boolean clearViewsEnabled) {
            return this;
        }

        public Builder setTransparencyEnabled(boolean transparencyEnabled) {
            this.transparencyEnabled = transparencyEnabled;
            return this;
        }

        public SaveSettings build() {
            return new SaveSettings(this);
        }
    }
}
