/*
 * Pager adapter whose page count comes from the tab ids, or from the titles when there are no ids.
 * Every page is a new fragment that carries the same background color.
 */
package app.tabs;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public final class TabPagerAdapter extends FragmentStatePagerAdapter {
    public final String bgColor;
    public final int[] tabIds;
    public final String[] titles;

    public TabPagerAdapter(FragmentManager fragmentManager, int[] tabIds, String[] titles, String bgColor) {
        super(fragmentManager);
        this.tabIds = tabIds;
        this.titles = titles;
        this.bgColor = bgColor;
    }

    @Override
    public final int getCount() {
        // Ids win when present: three ids give 3 pages whatever the titles, while no ids and two
        // titles give 2.
        int idCount = this.tabIds.length;
        int count = 0;
        int positiveIdCount = count;
        if (idCount > 0) {
            positiveIdCount = idCount;
        }

        if (positiveIdCount > 0) {
            count = positiveIdCount;
        } else {
            count = this.titles.length;
        }

        return count;
    }

    @Override
    public final int getItemPosition(Object object) {
        // Returns the same constant for every object, so the answer never depends on which
        // fragment is asked about.
        return -2;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        String[] titles = this.titles;
        int length = titles.length;
        String title = "";
        // With no titles, every position gets an empty title. Otherwise position must be below
        // titles.length, and a null entry also yields an empty title.
        if (length > 0) {
            String candidate = titles[position];
            if (candidate != null) {
                title = candidate;
            }
        }

        return title;
    }

    @Override
    public final Fragment getItem(int position) {
        // The position is not used, so every page receives an equivalent fragment with only the
        // bgColor argument.
        TestHarnessTabFragment fragment = new TestHarnessTabFragment();
        Bundle arguments = new Bundle();
        arguments.putString("bgColor", this.bgColor);
        fragment.setArguments(arguments);
        return fragment;
    }
}
