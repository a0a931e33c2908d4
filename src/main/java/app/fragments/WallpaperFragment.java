package app.fragments;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.lornerix.finnish.R;
import org.lornerix.finnish.util.MaterialRippleLayout;
import org.lornerix.finnish.views.WallpaperActivity;

import app.model.Passage;
import app.model.VerseEntry;
import app.bible.support.AppData;
import app.bible.support.AppUtils;
import app.bible.support.BibleCatalog;
import app.kannada.KannadaText;

/**
 * Fragment class for each wallpaper image page.
 */
public class WallpaperFragment extends Fragment
{
    //ViewGroup containing TextView
    public LinearLayout imageContainer;

    //Current page position
    public int position;

    //TextView for verse
    public TextView wallpaperText;

    //TextView for font
    public TextView fontText;

    /**
     * Default constructor
     */
    public WallpaperFragment()
    {

    }

    /**
     * Builds the page for `position`. The fragment lifecycle runs onCreate before onCreateView, so
     * `position` is already read from the arguments here.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle)
    {
        //Map view XML to object
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fragment_wallpaper, container, false);

        //Get corresponding passage data for current page
        Passage passage = BibleCatalog.getWallpapers().get(position);

        // imageContainer is the view captured by save and share, so it must be assigned before any
        // button listener can run.
        imageContainer  = view.findViewById(R.id.imgView);

        //Get UI elements
        ImageView imageView = view.findViewById(R.id.image);
        MaterialRippleLayout btnEditor = view.findViewById(R.id.btnEdit);
        MaterialRippleLayout btnShare = view.findViewById(R.id.btnShare);
        MaterialRippleLayout btnSave = view.findViewById(R.id.btnSave);
        TextView txtEditor = view.findViewById(R.id.txtEdit);
        TextView txtShare = view.findViewById(R.id.txtShare);
        TextView txtSave = view.findViewById(R.id.txtSave);
        MaterialRippleLayout fontPicker = view.findViewById(R.id.fontPicker);
        fontText = view.findViewById(R.id.txtFont);
        TextView txtIcon = view.findViewById(R.id.txtIcon);

        //Get verse data
        VerseEntry entry = WallpaperActivity.wallpaperInfo;

        imageView.setImageResource(passage.imageRes);

        wallpaperText = view.findViewById(R.id.text);
        wallpaperText.setTextColor(passage.textColor);
        // Shadow with blur radius 12, offset 2 px right and 2 px down.
        wallpaperText.setShadowLayer(12, 2, 2, passage.shadowColor);

        //Apply the selected font
        wallpaperText.setTypeface(AppUtils.loadFont(WallpaperActivity.selection, false));

        //Transliterate text if required
        String text = entry.getText();
        // Only the verse text is transliterated; the references appended below are left as the
        // entry returns them.
        if(AppUtils.isRomanised()) text = KannadaText.transliterateKannada(text);

        //If comparison version is enabled, group translations
        if(AppUtils.isCompareVersionEnabled())
        {
            // In compare mode the text becomes "text\n(reference)\n\n", followed by
            // "note\n(reference with full book name)\n" when there is a note.
            text = new StringBuilder().append(text).append("\n(").append(entry.getReference()).append(")\n\n").toString();

            // note must not be null, since equals is called on it. The second block is added only
            // when note is non-empty.
            if(!entry.note.equals(""))
            {
                int bookIndex = BibleCatalog.indexOfBook(entry.book);
                // bookIndex indexes AppData.bookNames, so indexOfBook must return a valid
                // index for entry.book.
                String bookName = AppData.bookNames[bookIndex];
                text = new StringBuilder(text).append(entry.note).append("\n(").append(entry.formatWith(bookName)).append(")\n").toString();
            }

            wallpaperText.setText(text);
        }

        else
        {
            //Otherwise append text and reference
            wallpaperText.setText(new StringBuilder().append(text).append("\n\n").append(entry.getReference()).toString());
        }

        //Add OnGlobalLayoutListener to ImageView to match the TextView size to the image
        imageView.getViewTreeObserver().addOnGlobalLayoutListener(new TextLayoutListener(this, imageView));

        //Set position of text based on the wallpaper's settings
        String horizontalGravity = passage.horizontalGravity;
        String verticalGravity = passage.verticalGravity;

        // Any value other than left, center or right keeps the layout's default alignment; the
        // vertical checks below work the same way.
        if(horizontalGravity.equals("left")) wallpaperText.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
        else if(horizontalGravity.equals("center")) wallpaperText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        else if(horizontalGravity.equals("right")) wallpaperText.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);

        if(verticalGravity.equals("top")) wallpaperText.setGravity(Gravity.TOP);
        else if(verticalGravity.equals("center")) wallpaperText.setGravity(Gravity.CENTER);
        else if(verticalGravity.equals("bottom")) wallpaperText.setGravity(Gravity.BOTTOM);

        //Set editor, share and save buttons
        txtEditor.setText(getString(R.string.edit_icon) + " " + getString(R.string.edit));
        txtShare.setText(getString(R.string.share_icon)  + " " + getString(R.string.share_image));
        txtSave.setText(getString(R.string.save_icon) + " " + getString(R.string.save_image));

        // These listeners keep this fragment and read imageContainer, wallpaperText and fontText
        // only when clicked.
        btnEditor.setOnClickListener(new PhotoEditorClickListener(this, entry, passage));
        btnShare.setOnClickListener(new ShareImageClickListener(this, entry));
        btnSave.setOnClickListener(new StoragePermissionClickListener(this));

        fontPicker.setOnClickListener(new FontPickerClickListener(this));

        return view;
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        // Arguments must be set. A missing "position" key reads as 0, the first wallpaper.
        position = getArguments().getInt("position");
    }

    /**
     * Finishes a save that StoragePermissionClickListener deferred until write permission was
     * granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        //Storage permission request codes
        if(requestCode == 2 || requestCode == 3)
        {
            // grantResults is empty when the request is interrupted. Only the first result is checked
            // because a single permission is requested.
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) AppUtils.saveScreenshot(imageContainer, getContext());
        }
    }
}
