package com.app.core.ui.base;

import android.app.Activity;

import app.core.util.DateUtil;

/** The photo tips that the photo steps show: the text of one of the app's assets, in a message dialog. */
public final class PhotoGuide {
    private PhotoGuide() {
    }

    public static void show(Activity activity, String assetName) {
        DateUtil.showMessageDialog("", DateUtil.readAssetFile(assetName), activity);
    }
}
