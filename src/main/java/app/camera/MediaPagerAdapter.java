/*
 * Feeds a ViewPager from a list of fragments owned by either a MediaViewerFragment or a
 * FiveSafetyStepsActivity; which constructor ran fixes the owner. Each override switches on kind
 * and reads the owner's list on every call, so changes to that list reach the pager after
 * notifyDataSetChanged.
 */
package app.camera;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.drarivia.common.ui.FiveSafetyStepsActivity;

public final class MediaPagerAdapter extends FragmentStatePagerAdapter {

    // 0: pages of a MediaViewerFragment, 1: steps of a FiveSafetyStepsActivity
    public final int kind;
    /**
     * The owner whose fragment list is read on each call. It is cast according to kind, so it must
     * be the type that matching constructor stored.
     */
    public final Object target;

    public MediaPagerAdapter(FiveSafetyStepsActivity fiveSafetyStepsActivity, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.kind = 1;
        this.target = fiveSafetyStepsActivity;
    }

    public MediaPagerAdapter(MediaViewerFragment mediaViewerFragment, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.kind = 0;
        this.target = mediaViewerFragment;
    }

    @Override
    public final int getCount() {
        switch (this.kind) {
            case 0:
                return ((MediaViewerFragment) this.target).fragments.size();
            default:
                return ((FiveSafetyStepsActivity) this.target).fragmentArrayList.size();
        }
    }

    @Override
    public final Fragment getItem(int position) {
        switch (this.kind) {
            case 0:
                return (Fragment) ((MediaViewerFragment) this.target).fragments.get(position);
            default:
                return ((FiveSafetyStepsActivity) this.target).fragmentArrayList.get(position);
        }
    }

    @Override
    public final int getItemPosition(Object obj) {
        // -2 is PagerAdapter.POSITION_NONE, which tells the pager to drop the page and re-create
        // it. Kind 1 keeps a page that is still in fragmentArrayList, at its new index. Kind 0
        // always answers -2, so every notifyDataSetChanged rebuilds all pages.
        switch (this.kind) {
            case 1:
                int index = ((FiveSafetyStepsActivity) this.target).fragmentArrayList.indexOf(obj);
                return index == -1 ? -2 : index;
            default:
                return -2;
        }
    }
}
