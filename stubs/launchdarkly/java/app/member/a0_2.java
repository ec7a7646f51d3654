package app.member;

import ci.a_2;
import ci.b_2;
import ci.c_2;

/**
 * Stand-in for LaunchDarkly's Android log adapter (its Android SDK is not served here), which the shrinker put in this package: each
 * named channel writes to the Android log at every level (the flag is the SDK's "plant a debug
 * tree" option, which the app leaves off).
 */
public final class a0_2 implements b_2 {
    final boolean plantDebugTree;

    public a0_2(boolean plantDebugTree) {
        this.plantDebugTree = plantDebugTree;
    }

    @Override
    public a_2 a(String name) {
        return new a_2(name, c_2.DEBUG);
    }
}
