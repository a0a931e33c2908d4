package app.model;

/**
 * One tour page: string resource ids of its title, description and icon glyph.
 */
public class TourItem {
    public int title;
    public int description;
    public int icon;

    public TourItem(int title, int description, int icon) {
        this.title = title;
        this.description = description;
        this.icon = icon;
    }
}
