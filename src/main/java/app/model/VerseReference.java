package app.model;

import app.bible.support.AppUtils;

public class VerseReference {
    public int id;
    public String title;
    public int iconRes;

    public VerseReference(int id, int titleRes, int iconRes) {
        this.id = id;
        // The name is looked up from titleRes once, when the object is built.
        this.title = AppUtils.getString(titleRes);
        this.iconRes = iconRes;
    }
}
