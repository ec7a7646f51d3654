package com.drarivia.common.ui;

/** String ids of the common screens (a slice of the app's string table). */
public final class CommonStrings {
    public static int error_header = 2131886737;
}
