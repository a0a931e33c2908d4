// Stand-in for the PhotoEditor library's ja.burhanrashid52.photoeditor.SaveSettings (com.burhanrashid52:photoeditor is
// not on the class path here). transparencyEnabled: nothing is painted behind the views (a JPEG shows uncovered pixels
// as black), else white. clearViewsEnabled asks for the selection frames to be hidden before drawing; the stand-in's
// views have none.
package ja.burhanrashid52.photoeditor;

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
