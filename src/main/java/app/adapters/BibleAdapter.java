/*
 * Renders VerseEntry rows for a sticky-header list in one of two modes chosen by the constructor.
 * In search mode each row shows its reference as a bold label and the verse text with matches of
 * query highlighted, and a tap opens BibleActivity at that verse through BibleVerseClickListener.
 * In reading mode a row shows the verse number and text, a bookmark icon, optional
 * comparison-version text, and a yellow highlight for the current verse or the highlighted
 * position. Display settings such as romanisation, bold words, font size, typeface and theme
 * colors are read from AppUtils and ThemeResources on each getView.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

import app.bible.support.AppUtils;
import app.bible.support.BibleCatalog;
import app.bible.support.ThemeResources;
import app.model.VerseEntry;
import app.kannada.KannadaText;
import org.lornerix.finnish.R;
import org.lornerix.finnish.views.MainActivity;

/**
 * Shows a book's verses, either as a reading list or as search results; getHeaderView and
 * getHeaderId supply section
 * headers.
 */
public class BibleAdapter extends ArrayAdapter<VerseEntry> implements StickyListHeadersAdapter {

    public LayoutInflater inflater;
    /**
     * 596 switches headers to groups of eight rows; any other value gives one header for the whole
     * list.
     */
    public int bookIndex;
    public boolean searchMode = false;
    public String query;
    /**
     * -1 means no position is highlighted.
     */
    public int highlightedPosition = -1;
    /**
     * Set only by the search-mode constructor; getItem reads the list handed to the ArrayAdapter
     * superclass.
     */
    public List<VerseEntry> items;

    public BibleAdapter(Context context, int bookIndex, List<VerseEntry> objects, boolean searchMode, String query) {
        super(context, 0, objects);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.bookIndex = bookIndex;
        this.searchMode = searchMode;
        this.query = query;
        this.items = objects;
    }

    /**
     * Reading-mode constructor: searchMode stays false and query stays null, and highlightPosition
     * marks one row to be drawn in yellow.
     */
    public BibleAdapter(Context context, int bookIndex, List<VerseEntry> objects, int highlightPosition) {
        super(context, bookIndex, objects);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.bookIndex = bookIndex;
        this.highlightedPosition = highlightPosition;
    }

    /** {@inheritDoc} */
    @Override
    public long getItemId(int position) {
        // Ids come from the entry's own id field, not its position.
        return getItem(position).id;
    }

    /** {@inheritDoc} */
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A new row is inflated on every call, using the search or the reading layout, so the
        // holder built below belongs to this view alone.
        view = inflater.inflate(searchMode ? R.layout.list_item_search : R.layout.list_item_bible, parent, false);
        final BibleViewHolder holder = new BibleViewHolder();
        holder.label = view.findViewById(R.id.txtLabel);
        holder.text = view.findViewById(R.id.txtTitle);
        holder.favIcon = view.findViewById(R.id.fav_icon);
        holder.engTitle = view.findViewById(R.id.txtEngTitle);
        view.setTag(holder);

        final VerseEntry item = getItem(position);

        if (item == null) {
            return null;
        }

        // Reading rows put the verse number in front, e.g. verse 3 with text X becomes "3. X"
        // after getDisplayTitle; search rows show only the text, because the reference goes into
        // the label.
        String verse = searchMode ? BibleCatalog.getDisplayTitle(item.text) :
                item.verse + ". " + BibleCatalog.getDisplayTitle(item.text);
        // Transliteration runs before the SpannableString is built, so the highlight spans land on
        // the text that is actually shown.
        if(AppUtils.isRomanised()){
            verse = KannadaText.transliterateKannada(verse);
        }
        SpannableString highlightedVerse = new SpannableString(verse);

        // Bold words are applied first; in search mode the query highlight is then added to the
        // same spannable.
        if (AppUtils.isBoldEnabled()) {
            AppUtils.applyHighlights(highlightedVerse, AppUtils.getBoldedWordList(), 0);
        }

        if (searchMode) {
            holder.label.setVisibility(View.VISIBLE);
            // The reference is wrapped in strong tags and passed through Html.fromHtml to make it
            // bold.
            String strongText = "<strong>" + item.getReference() + "</strong>";
            holder.label.setText(Html.fromHtml(strongText));
            holder.label.setTextSize(AppUtils.getFontSize());
            holder.label.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);

            AppUtils.highlightText(highlightedVerse, query);
            view.setBackgroundResource(ThemeResources.getCategoryBackgroundColor());
        } else {
            // The bookmark icon is set only in reading mode; search rows keep the visibility from
            // their layout.
            holder.favIcon.setVisibility(item.bookmarked ? View.VISIBLE : View.GONE);
        }
        holder.text.setText(highlightedVerse);
        holder.text.setTextSize(AppUtils.getFontSize());
        holder.favIcon.setTextSize(AppUtils.getFontSize());

        // Comparison text comes from item.note and is tagged with the upper-cased compare version
        // code, e.g. code abc gives " (ABC)".
        if (AppUtils.isCompareVersionEnabled() && !searchMode) {
            holder.engTitle.setVisibility(View.VISIBLE);
            holder.engTitle.setText(BibleCatalog.getDisplayTitle(item.note) + " (" + AppUtils.getCompareVersionCode().toUpperCase() + ")");
            holder.engTitle.setTextSize(AppUtils.getFontSize());
        } else {
            holder.engTitle.setVisibility(View.GONE);
        }

        Typeface typeface = AppUtils.getDefaultTypeface();
        if (typeface != null) {
            holder.text.setTypeface(typeface);
            holder.engTitle.setTypeface(typeface);
        }

        // Only search rows get a click listener here; reading rows get none.
        if (searchMode) {
            view.setOnClickListener(new BibleVerseClickListener(this, item));
        }

        // apply the theme's text color
        holder.text.setTextColor(getContext().getResources().getColor(ThemeResources.getTextColorRes()));
        holder.label.setTextColor(getContext().getResources().getColor(ThemeResources.getTextColorRes()));
        holder.engTitle.setTextColor(getContext().getResources().getColor(ThemeResources.getTextColorRes()));

        // Search rows return before the current-verse check, so they never get the yellow
        // highlight.
        if (searchMode) return view;

        // && binds tighter than ||, so the row is highlighted when it is the current verse, or
        // when a highlight position is set and equals this position.
        if (AppUtils.isCurrentVerse(item) || highlightedPosition != -1 && highlightedPosition == position) {

            if(AppUtils.isCurrentVerse(item)) {
                // Only the current verse gets the label; a row marked by highlightedPosition alone
                // gets just the yellow background and black text.
                String todaysVerseLable = MainActivity.appContext.getText(R.string.todays_verse).toString();
                if(AppUtils.isRomanised()){
                    todaysVerseLable = KannadaText.transliterateKannada(todaysVerseLable);
                }
                holder.label.setText(todaysVerseLable);
                holder.label.setTextColor(Color.BLACK);
                // The label is drawn 4 sp smaller than the verse text.
                holder.label.setTextSize(AppUtils.getFontSize() - 4);
                holder.label.setVisibility(View.VISIBLE);
            }
            // These colors overwrite the theme text colors set above.
            view.setBackgroundColor(Color.YELLOW);
            holder.text.setTextColor(Color.BLACK);
            holder.label.setTextColor(Color.BLACK);
            holder.engTitle.setTextColor(Color.BLACK);
        }

        return view;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {

        HeaderViewHolder holder;

        // Header views are recycled: a new one is inflated only when convertView is null, and
        // otherwise the holder is read back from its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_header, parent, false);
            holder = new HeaderViewHolder();
            holder.headerTitle = convertView.findViewById(R.id.txtHeader);
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        	
        }

        // For book 596 the title comes from the first row of this row's group of eight, e.g.
        // position 21 uses item 16; for any other book every header shows item 0's heading.
        if(bookIndex == 596){
            int groupPosition = (position / 8) * 8;
			holder.headerTitle.setText(getItem(groupPosition).getHeading());
			
		} else {
			holder.headerTitle.setText(getItem(0).getHeading());
		}

		 holder.headerTitle.setTextSize(AppUtils.getFontSize());

        holder.headerTitle.setTextColor(getContext().getResources().getColor(ThemeResources.getHighlightColorRes()));

        // The divider background is set only when item 0 has a non-empty heading, and this test is
        // the same in the grouped case.
        if (!getItem(0).getHeading().equals("")) {
			convertView.setBackgroundResource(ThemeResources.getDividerColorRes());
		}
      
        return convertView;
    }

    /**
     * The header id must group rows the same way getHeaderView does: for book 596, position 13 gives id 1;
     * otherwise all rows share id 0.
     */
    @Override
    public long getHeaderId(int position) {
        if (bookIndex == 596) {
            return position / 8;
        } else {
            return 0;
        }
    }

    /**
     * Holds one row's views; getView makes a new holder on each call.
     */
    public static class BibleViewHolder {
        public TextView text, label, favIcon, engTitle;
    }

    public static class HeaderViewHolder {
        public TextView headerTitle;
    }
}
