package com.bumptech.glide;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Static helpers of the app's merged into one class (it only kept the library's package).
 */
public final class f_2 {
    private f_2() {
    }

    /**
     * The composable lambda remembered in the composition under key, tracking its reads, that
     * runs block.
     */
    public static ComposableLambda l(Composer composer, int key, Object block) {
        return ComposableLambdaKt.composableLambda(composer, key, true, block);
    }
}
