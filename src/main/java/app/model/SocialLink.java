package app.model;

/**
 * A team member card. A null twitter or website hides its button; handle is the Instagram handle
 * or full link that the web button opens.
 */
public class SocialLink {
    public int id;
    public String name;
    public String designation;
    public String info;
    public String image;
    public String email;
    public String phone;
    public String whatsapp;
    public String twitter;
    public String twitterId;
    public String website;
    public String handle;

    public SocialLink(int id, String name, String designation, String info, String image, String email,
                      String phone, String whatsapp, String twitter, String twitterId, String website, String handle) {
        this.id = id;
        this.name = name;
        this.designation = designation;
        this.info = info;
        this.image = image;
        this.email = email;
        this.phone = phone;
        this.whatsapp = whatsapp;
        this.twitter = twitter;
        this.twitterId = twitterId;
        this.website = website;
        this.handle = handle;
    }
}
