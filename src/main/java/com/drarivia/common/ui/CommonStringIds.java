package com.drarivia.common.ui;

/** String ids of the common screens, under the name some callers use. */
public final class CommonStringIds {
    public static int error_header = CommonStrings.error_header;
}
