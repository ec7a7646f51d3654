/*
 * Maps a server string to a back navigation action; an empty string or "null" means the previous
 * page, and any unknown text becomes GO_TO.
 */
package com.drarivia.sdk.models

import android.text.TextUtils

enum class BackAction(var value: String) {

    BACK_PAGE(""),
    GO_TO("GO_TO"),
    NONE("NONE"),
    BACK_OUT("BACK_OUT");


    companion object Factory
    {
        fun backAction(value: String): BackAction {

            //set the default to go back to the previous page
            if (TextUtils.isEmpty(value) || value == "null") return BACK_PAGE

            // BACK_PAGE's empty value cannot match here, because empty input has already returned.
            BackAction.values().forEach {

                if (it.value == value) {
                    return it
                }
            }

            if (!TextUtils.isEmpty(value)) {

                // This writes to the shared enum constant, so the most recent unknown string
                // becomes GO_TO's value for every user of GO_TO.
                GO_TO.value = value
                return GO_TO
            }

            return BACK_PAGE
        }
    }
}
