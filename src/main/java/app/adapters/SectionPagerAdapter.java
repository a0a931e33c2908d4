/*
 * Supplies the four main tabs of a view pager. getCount and getPageTitle read the titles list, and
 * getItem builds a new fragment for the matching index. Each fragment receives its own tab index
 * as an argument. The titles are resolved through AppUtils.getString once, when the adapter is
 * constructed.
 */
package app.adapters;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.fragments.DictionaryFragment;
import app.fragments.HomeFragment;
import app.fragments.SearchFragment;
import app.fragments.TopicVersesFragment;

import java.util.ArrayList;

import app.bible.support.AppUtils;
import org.lornerix.finnish.R;

public class SectionPagerAdapter extends FragmentPagerAdapter {

    /**
     * The order of titles must match the index branches in getItem. Tab 0 is home, 1 search, 2
     * strong_no_lookup and 3 topic_verses.
     */
    public final ArrayList<String> titles = new ArrayList<String>() {{
        add(AppUtils.getString(R.string.home));
        add(AppUtils.getString(R.string.search));
        add(AppUtils.getString(R.string.strong_no_lookup));
        add(AppUtils.getString(R.string.topic_verses));
    }};

    public SectionPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int index) {
        // An index outside 0 to 3 returns null. getCount keeps requests within range only while
        // titles has exactly four entries, so adding a title without a branch here yields a null
        // fragment.
        Fragment fragment = null;
        if (index == 0) {
            fragment = new HomeFragment();
            Bundle args = new Bundle();
            // Each fragment reads its tab index from the key "position"; the same key is used in
            // every branch.
            args.putInt("position", index);
            fragment.setArguments(args);
        } else if (index == 1) {
            fragment = new SearchFragment();
            Bundle args = new Bundle();
            args.putInt("position", index);
            fragment.setArguments(args);
        } else if (index == 2) {
            fragment = new DictionaryFragment();
            Bundle args = new Bundle();
            args.putInt("position", index);
            fragment.setArguments(args);
        } else if (index == 3) {
            fragment = new TopicVersesFragment();
            Bundle args = new Bundle();
            args.putInt("position", index);
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // The tab count follows the titles list, not the number of getItem branches.
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
