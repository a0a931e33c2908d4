/*
 * Turns each social link into a card whose buttons hand off to other apps through intents: the
 * dialer, a WhatsApp link, an e-mail chooser, the Twitter app or site, and an
 * InstagramClickListener on the web button. The shared BibleCatalog.socialLinks list is the source
 * for the count, the items and the ids. Every button's action reads the SocialLink captured for
 * that card.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.bible.support.BibleCatalog;
import app.bible.support.ImageLoadHelper;
import app.model.SocialLink;
import org.lornerix.finnish.R;
import org.lornerix.finnish.util.MaterialRippleLayout;

/**
 * Shows each entry of BibleCatalog.socialLinks as a team card with contact buttons.
 */
public class TeamAdapter extends BaseAdapter {

    public LayoutInflater inflater;
    public Context context;

    public TeamAdapter(Context context) {
        this.context = context;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return BibleCatalog.socialLinks.size();
    }

    @Override
    public Object getItem(int position) {
        return BibleCatalog.socialLinks.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids come from the SocialLink itself, which is what hasStableIds promises. Each entry
        // therefore needs a distinct id.
        return BibleCatalog.socialLinks.get(position).id;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        // A fresh view is inflated on every call and the recycled view is ignored. Buttons hidden
        // on one card therefore never carry over to another, at the cost of one inflate per row.
        final View itemView = this.inflater.inflate(R.layout.list_item_team, viewGroup, false);
        final ImageView memberImage = itemView.findViewById(R.id.memberImage);
        TextView memberName = itemView.findViewById(R.id.memberName);
        TextView memberDesignation = itemView.findViewById(R.id.memberDesignation);
        TextView memberInfo = itemView.findViewById(R.id.memberInfo);

        MaterialRippleLayout memberMail = itemView.findViewById(R.id.memberMail);
        MaterialRippleLayout memberSkype = itemView.findViewById(R.id.memberSkype);
        MaterialRippleLayout memberTwitter = itemView.findViewById(R.id.memberTwitter);
        MaterialRippleLayout memberWa = itemView.findViewById(R.id.memberWa);
        MaterialRippleLayout memberWeb = itemView.findViewById(R.id.memberWeb);

        final SocialLink link = BibleCatalog.socialLinks.get(position);

        ImageLoadHelper.displayImage(memberImage, link.image, null);
        memberName.setText(link.name);
        memberDesignation.setText(link.designation);
        memberInfo.setText(link.info);

        // Only the Twitter and web buttons depend on the data; the phone, WhatsApp and mail
        // buttons are always shown.
        if (link.twitter == null) {
            memberTwitter.setVisibility(View.GONE);
        }

        if (link.website == null) {
            memberWeb.setVisibility(View.GONE);
        }

        // The button named Skype opens the dialer with link.phone prefilled through a tel: URI.
        // ACTION_DIAL does not place the call itself.
        memberSkype.setOnClickListener(v -> {
            Uri uri = Uri.parse("tel:" + link.phone);
            Intent intent = new Intent(Intent.ACTION_DIAL, uri);
            context.startActivity(intent);
        });

        // link.whatsapp is appended as the phone query parameter of a WhatsApp web link.
        // ACTION_VIEW lets the system choose which app opens it.
        memberWa.setOnClickListener(v -> {
            String url = "https://api.whatsapp.com/send?phone=" + link.whatsapp;
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            context.startActivity(intent);
        });

        // The type message/rfc822 narrows the chooser to apps that handle e-mail. The recipient is
        // link.email and the subject is the app name followed by " - Team".
        memberMail.setOnClickListener(v -> {
            Intent email = new Intent(Intent.ACTION_SEND);
            email.putExtra(Intent.EXTRA_EMAIL, new String[]{link.email});
            email.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name) + " - Team");
            email.putExtra(Intent.EXTRA_TEXT, "");
            email.setType("message/rfc822");
            context.startActivity(Intent.createChooser(email, "Choose an Email client :"));
        });

        memberTwitter.setOnClickListener(v -> {
            Intent intent;
            try {
                // getPackageInfo throws when the Twitter app is not installed, which sends control
                // to the web URL. The app path uses the numeric twitterId, while the web path uses
                // the twitter handle.
                context.getPackageManager().getPackageInfo("com.twitter.android", 0);
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("twitter://user?user_id=" + link.twitterId));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            } catch (Exception e) {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/" + link.twitter));
            }
            context.startActivity(intent);
        });

        memberWeb.setOnClickListener(new InstagramClickListener(this, link));

        return itemView;
    }
}
