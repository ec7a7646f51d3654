/*
 * Maps a layout name to an enum value by exact match. For example "column2" gives COLUMN_2 but
 * "column 2" gives NONE, as do empty input and "null".
 */
package com.drarivia.sdk.models

import android.text.TextUtils

enum class LayoutType(val value: String) {
    NONE(""),
    HORIZONTAL("horizontal"),
    VERTICAL("vertical"),
    COLUMN_2("column2"),
    COLUMN_3("column3");

    companion object Factory {
        fun layoutType(value: String): LayoutType {
            return if (!TextUtils.isEmpty(value) && value != "null") {
                LayoutType.values().firstOrNull { it.value == value } ?: LayoutType.NONE
            } else {
                LayoutType.NONE
            }
        }
    }
}
