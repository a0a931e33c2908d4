/*
 * Lists topic titles from the shared database in alphabetical order and passes item clicks to a
 * TopicItemClickListener. All loading happens synchronously in onCreateView. It opens the
 * database, reads each topic_title row into a Topic, closes the cursor and database, and then
 * binds the adapter. The click listener receives the same list the adapter displays, so positions
 * line up.
 */
package app.fragments;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import org.lornerix.finnish.R;

import app.adapters.TopicAdapter;
import app.bible.support.AppData;
import app.bible.support.ThemeResources;
import app.db.PokkishamDatabase;
import app.model.Topic;

public class TopicVersesFragment extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be created with an arguments bundle, otherwise getArguments() returns
        // null and this call throws.
        getArguments().getInt("position");
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.fragment_topic_verses, viewGroup, false);

        ListView listView = view.findViewById(R.id.list_view);
        listView.setBackgroundResource(ThemeResources.getTabDrawableRes());

        PokkishamDatabase db = AppData.pokkishamDatabase;
        db.openDatabase();

        String topicQuery = "select * from topic_title order by title";
        Cursor c = PokkishamDatabase.database.rawQuery(topicQuery, null);
        // If topic_title is empty, isAfterLast is true right away and the list stays empty.
        c.moveToFirst();

        ArrayList<Topic> topicList = new ArrayList<>();
        while (!c.isAfterLast()) {
            topicList.add(new Topic(
                    c.getInt(c.getColumnIndex("id")),
                    c.getString(c.getColumnIndex("title"))
            ));
            c.moveToNext();
        }
        c.close();

        // The database is closed before the adapter is built; the Topic objects hold only the id
        // and title copied from each row.
        db.close();

        TopicAdapter topicAdapter = new TopicAdapter(getContext(), topicList, 3);
        listView.setAdapter(topicAdapter);
        listView.setOnItemClickListener(new TopicItemClickListener(this, topicList));
        return view;
    }

}
