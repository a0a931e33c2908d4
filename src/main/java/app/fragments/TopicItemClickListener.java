package app.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import org.lornerix.finnish.views.TopicVerseActivity;

import app.model.Topic;

/**
 * OnItemClick class associated with topics.
 */
public final class TopicItemClickListener implements AdapterView.OnItemClickListener {

    public final TopicVersesFragment fragment;
    public final ArrayList items;

    public TopicItemClickListener(TopicVersesFragment fragment, ArrayList items)
    {
        this.fragment = fragment;
        this.items = items;
    }

    /**
     * position indexes items, which must be the adapter's list in the same order, with each
     * element a Topic.
     */
    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id){
        //Instantiate intent with current activity context and new activity to start
        Intent intent = new Intent(fragment.getContext(), TopicVerseActivity.class);

        //Add data to intent
        intent.putExtra("id", ((Topic)items.get(position)).id);
        // Only the topic's id and title reach TopicVerseActivity, under "id" and "title".
        intent.putExtra("title", ((Topic)items.get(position)).title);
        fragment.getContext().startActivity(intent);
    }
}
