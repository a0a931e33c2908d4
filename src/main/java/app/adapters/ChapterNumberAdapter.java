/*
 * Fills a grid with one button per chapter number, taken from a static list that every instance
 * shares. Each button forwards its tap to the enclosing GridView as an item click, so the grid's
 * own item-click handling still receives chapter taps even though the button takes the touch.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;

import java.util.ArrayList;

import app.bible.support.AppUtils;
import org.lornerix.finnish.R;

/**
 * A custom adapter to show chapter numbers
 */
public class ChapterNumberAdapter extends BaseAdapter {

    /**
     * Static, so constructing any adapter replaces the list seen by all instances; getCount,
     * getItem and getView read it at call time.
     */
    public static ArrayList<Integer> numbers;
    public Context context;

    public ChapterNumberAdapter(Context context, ArrayList<Integer> chapterNumbers) {
        numbers = chapterNumbers;
        LayoutInflater.from(context);
        this.context = context;
    }

    public int getCount() {
        return numbers.size();
    }

    public Object getItem(int position) {
        return numbers.get(position);
    }

    /**
     * The id is just the position, e.g. the third button has id 2.
     */
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    /**
     * Reuses convertView when one is given and inflates only otherwise; the button label is the
     * Integer's decimal text, e.g. 12 shows "12".
     */
    public View getView(final int position, View convertView, final ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.list_item_chapters, parent, false);
        }

        Integer no = numbers.get(position);
        Button chapterButton;
        chapterButton = convertView.findViewById(R.id.btnChapterNo);
        chapterButton.setText(no.toString());

        if (AppUtils.getDefaultTypeface() != null)
            chapterButton.setTypeface(AppUtils.getDefaultTypeface());

        chapterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast assumes the parent is a GridView; any other parent throws, which is
                // caught and printed, so the tap is dropped.
                try {
                    ((GridView) parent).performItemClick(v, position, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        return convertView;
    }

}
