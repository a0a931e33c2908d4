package app.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import org.lornerix.finnish.views.DictionaryDetailActivity;

import app.model.Dictionary;

/**
 * OnItemClickListener class for each dictionary item.
 */
public final class DictionaryItemClickListener implements AdapterView.OnItemClickListener {

    public final DictionaryFragment fragment;
    public final ArrayList items;

    public DictionaryItemClickListener(DictionaryFragment fragment, ArrayList items)
    {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id){
        // position indexes items, so items must be the adapter's list in the same order, and each
        // element must be a Dictionary.
        Dictionary dictionary = (Dictionary)items.get(position);

        //Instantiate intent with current activity context and new activity to start
        Intent intent = new Intent(fragment.getContext(), DictionaryDetailActivity.class);

        //Add dictionary data to intent
        intent.putExtra("dictionary", dictionary);
        // The whole Dictionary travels as the "dictionary" extra, so it is Serializable or
        // Parcelable.
        fragment.startActivity(intent);
    }
}
