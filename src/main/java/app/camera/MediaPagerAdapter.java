package app.camera;

import androidx.fragment.app.FragmentManager;

import com.drarivia.common.ui.FiveSafetyStepsActivity;
import util.CollectionUtils;

/**
 * A shared adapter for two hosts, chosen by kind. Pages are always read live from the host's list.
 */
public final class MediaPagerAdapter extends androidx.fragment.app.a1_2 {

    // 0: pages of a MediaViewerFragment, 1: steps of a FiveSafetyStepsActivity
    public final int kind;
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
                return ((FiveSafetyStepsActivity) this.target).stepFragments.size();
        }
    }

    @Override
    public final int getItemPosition(Object obj) {
        switch (this.kind) {
            case 1:
                int index = CollectionUtils.indexOf(obj, ((FiveSafetyStepsActivity) this.target).stepFragments);
                return index == -1 ? -2 : index;
            default:
                // POSITION_NONE (-2) for every page makes the pager rebuild them all on
                // notifyDataSetChanged. Unknown steps get the same result.
                return -1;
        }
    }
}
