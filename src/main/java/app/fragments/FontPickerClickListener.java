package app.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;

import org.lornerix.finnish.R;

import app.adapters.StringListAdapter;
import app.bible.support.AppUtils;
import app.bible.support.BibleCatalog;

/**
 * OnClickListener class for font picker.
 */
public final class FontPickerClickListener implements View.OnClickListener {

    public final WallpaperFragment fragment;


    public FontPickerClickListener(WallpaperFragment fragment)
    {
        this.fragment = fragment;
    }

    /**
     * Shows the font names in a dialog; the choice is handled by FontItemClickListener.
     */
    @Override
    public final void onClick(View view){
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getContext());

        View alertView = fragment.getLayoutInflater().inflate(R.layout.layout_books, null);

        //Load all available fonts once
        if(BibleCatalog.fontNames == null)
        {
            // The list is built once and kept in BibleCatalog.fontNames, so later dialogs reuse
            // it instead of reading R.array.fontNames again.
            String[] names = AppUtils.appContext.getResources().getStringArray(R.array.fontNames);
            BibleCatalog.fontNames = new ArrayList<>();

            for(int i = 0; i < names.length; i++)
            {
                BibleCatalog.fontNames.add(names[i]);
            }
        }

        //Load and set font data
        final ArrayList<String> items = BibleCatalog.fontNames;
        final ListView list = alertView.findViewById(R.id.booksList);
        list.setVisibility(View.VISIBLE);
        // The adapter and FontItemClickListener share this list, so a clicked position maps to the
        // name shown.
        list.setAdapter(new StringListAdapter(fragment.getContext(), items));

        //Display alert dialog
        builder.setView(alertView);
        final Dialog dialog = builder.create();
        // Touching outside closes the dialog without changing the font.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setTitle(fragment.getString(R.string.s_font));
        dialog.show();

        //Add OnItemClickListener for each item
        list.setOnItemClickListener(new FontItemClickListener(fragment, items, dialog));
    }
}
