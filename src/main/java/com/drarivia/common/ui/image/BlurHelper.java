package com.drarivia.common.ui.image;

import android.renderscript.RenderScript;

/**
 * What the log-in screen's background blur keeps between uses: whether RenderScript may be used (when
 * not, the software filter blurs), and the RenderScript context, made once.
 */
public final class BlurHelper {
    public static boolean renderScriptSupported;
    public static RenderScript renderScript;

    private BlurHelper() {
    }
}
