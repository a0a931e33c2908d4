package app.model;

/**
 * An entry of the apps list. type 0 and 1 open packageName in the store, the others open url.
 */
public class AppInfo {
    public int type;
    public String title;
    public String subtitle;
    public String imageUrl;
    public String url;
    public String packageName;

    public AppInfo(int type, String title, String subtitle, String imageUrl, String url, String packageName) {
        this.type = type;
        this.title = title;
        this.subtitle = subtitle;
        this.imageUrl = imageUrl;
        this.url = url;
        this.packageName = packageName;
    }
}
