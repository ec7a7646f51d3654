/*
 * Supplies one page for each icon id in the given TypographyLockups, each a new MessageFragment
 * labelled with its one-based page number.
 */
package app.review;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.s0_2;
import androidx.fragment.app.x0_2;

import com.drarivia.testharness.patternlib.typography.TypographyLockups;

import kotlin.jvm.internal.Intrinsics;

public final class LockupPagerAdapter extends x0_2 {
    public final int c() {
        return this.lockups.iconIds.length;
    }

    public final int d(Object object) {
        Intrinsics.checkNotNullParameter(object, "object");
        // Returns -2 for every object passed in.
        return -2;
    }

    /**
     * Builds a fresh fragment on every call; nothing is cached here.
     */
    public final Fragment m(int i) {
        Fragment fragment = (Fragment)(new MessageFragment());
        // One-based, so index 0 gives "Fragment 1".
        String message = "Fragment " + (i + 1);
        Bundle bundle = new Bundle();
        bundle.putString("message", message);
        fragment.setArguments(bundle);
        return fragment;
    }

    public final TypographyLockups lockups;

    public LockupPagerAdapter(TypographyLockups lockups, s0_2 fm) {
        super(fm);
        this.lockups = lockups;
    }
}
