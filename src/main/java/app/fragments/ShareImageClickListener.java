/*
 * Shares the current wallpaper as an image on click. It draws the fragment's image container into
 * a bitmap and writes it as a PNG into an images folder in the app cache. FileProvider turns that
 * file into a content URI, and a chooser starts an ACTION_SEND intent that carries the image, the
 * verse text, its reference and a credits line. An IOException while writing is printed, and
 * nothing is shared.
 */
package app.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.lornerix.finnish.R;

import app.model.VerseEntry;
import app.bible.support.AppUtils;

/**
 * OnClickListener which shares the current wallpaper.
 */
public final class ShareImageClickListener implements View.OnClickListener {

    public final WallpaperFragment fragment;
    public final VerseEntry verse;


    public ShareImageClickListener(WallpaperFragment fragment, VerseEntry verse)
    {
        this.fragment = fragment;
        this.verse = verse;
    }

    @Override
    public final void onClick(View view){

        //Get wallpaper and context
        LinearLayout imageContainer = fragment.imageContainer;
        Context context = fragment.getContext();

        try
        {
            //Create directory
            File dir = new File(context.getCacheDir(), "images");
            // Every share writes the same image.png, so each share replaces the last image. The
            // result of mkdirs is not checked, and a folder that already exists is fine.
            dir.mkdirs();

            //Set path
            String path = dir + "/image.png";

            //Compress bitmap
            FileOutputStream fos = new FileOutputStream(path);

            Bitmap bitmap = AppUtils.captureViewBitmap(imageContainer);

            // PNG is lossless, so the quality value 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.close();

            //Share wallpaper
            File file = new File(dir, "image.png");
            // The authority is the package name plus .provider. It must match a FileProvider that
            // covers this cache path, or getUriForFile throws IllegalArgumentException.
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);

            //Check for URI
            if(uri != null)
            {

                String shareBody = verse.text + " (" + verse.getReference() + ") " + "\n\n" + AppUtils.getString(R.string.wallpaper_credits);

                //Instantiate intent to facilitate sharing through external app and add necessary data
                Intent sharingIntent = new Intent();
                sharingIntent.setAction(Intent.ACTION_SEND);
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
                sharingIntent.setType("image/*");
                // The receiving app cannot open this app's cache directly, so the flag lets it
                // read the file through the URI.
                sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                //Set data and MIME type
                sharingIntent.setDataAndType(uri, context.getContentResolver().getType(uri));

                //Start activity
                context.startActivity(Intent.createChooser(sharingIntent, AppUtils.getString(R.string.share_via)));
            }
        }

        catch(IOException e)
        {
            e.printStackTrace();
        }
    }
}
