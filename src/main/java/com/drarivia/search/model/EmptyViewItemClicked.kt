/*
 * Click events from an empty-state view, each carrying the View that was clicked.
 */
package com.drarivia.search.model

import android.view.View

sealed class EmptyViewItemClicked {
    data class ButtonClicked(val view: View) : EmptyViewItemClicked()
}
