package app.model;

/**
 * A team member card. twitter and handle (Instagram handle or full link) may be null, which hides
 * their buttons.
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
    public String handle;

    public SocialLink(int id, String name, String designation, String info, String image, String email,
                      String phone, String whatsapp, String twitter, String twitterId, String skype, String handle) {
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
        this.handle = handle;
    }
}
