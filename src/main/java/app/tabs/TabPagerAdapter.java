package app.tabs;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.s0_2;
import androidx.fragment.app.x0_2;

public final class TabPagerAdapter extends x0_2 {
    public final String bgColor;
    public final int[] tabIds;
    public final String[] titles;

    public TabPagerAdapter(s0_2 fragmentManager, int[] tabIds, String[] titles, String bgColor) {
        super(fragmentManager);
        this.tabIds = tabIds;
        this.titles = titles;
        this.bgColor = bgColor;
    }

    @Override
    public final int c() {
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
    public final int d(Object object) {
        return -2;
    }

    @Override
    public final CharSequence e(int position) {
        String[] titles = this.titles;
        int length = titles.length;
        String title = "";
        if (length > 0) {
            String candidate = titles[position];
            if (candidate != null) {
                title = candidate;
            }
        }

        return title;
    }

    @Override
    public final Fragment m(int position) {
        TestHarnessTabFragment fragment = new TestHarnessTabFragment();
        Bundle arguments = new Bundle();
        arguments.putString("bgColor", this.bgColor);
        fragment.setArguments(arguments);
        return fragment;
    }
}
