package app.model;

/**
 * A drawer row: its id, label and the string resource id of its icon glyph.
 */
public class DrawerItem {
    public int id;
    public String title;
    public int iconRes;

    public DrawerItem(int id, String title, int iconRes) {
        this.id = id;
        this.title = title;
        this.iconRes = iconRes;
    }
}
