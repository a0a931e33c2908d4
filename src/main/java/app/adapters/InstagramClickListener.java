/*
 * Opens a team member's Instagram link on a tap. A handle that contains a dot is opened exactly as
 * given. Otherwise the handle goes to the Instagram app, and if that start fails it goes to the
 * profile page in a browser.
 */
package app.adapters;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.model.SocialLink;

public final class InstagramClickListener implements View.OnClickListener {
   public final TeamAdapter host;
   public final SocialLink socialLink;

   public InstagramClickListener(TeamAdapter host, SocialLink socialLink) {
      this.host = host;
      this.socialLink = socialLink;
   }

   @Override
   public final void onClick(View v) {
      String handle = socialLink.handle;

      // a handle containing a dot is treated as a full link
      if (handle.contains(".")) {
         Intent insta = new Intent(Intent.ACTION_VIEW, Uri.parse(handle));
         host.context.startActivity(insta);
      } else {
         // The _u path together with setPackage targets the Instagram app; when that app is absent
         // startActivity throws, and the exception is caught below.
         Uri uri = Uri.parse("http://instagram.com/_u/" + handle);
         Intent insta = new Intent(Intent.ACTION_VIEW, uri);
         insta.setPackage("com.instagram.android");

         try {
            host.context.startActivity(insta);
         } catch (Exception e) {
            host.context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://instagram.com/" + socialLink.handle)));
         }
      }
   }
}
