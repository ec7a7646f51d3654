package listeners;

import android.view.View;

import com.drarivia.common.ui.ProviderMiniProfileFragment;

/** Avatar click listener by kind. Kind 16: the provider mini profile's avatar opens the caregiver's full profile. */
public final class AvatarClickListener implements View.OnClickListener {
    public final Object owner;
    public final int kind;

    public AvatarClickListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onClick(View clicked) {
        if (kind == 16) {
            ProviderMiniProfileFragment.openProviderProfile((ProviderMiniProfileFragment) owner);
        }
    }
}
