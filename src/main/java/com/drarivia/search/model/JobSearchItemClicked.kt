package com.drarivia.search.model

import android.view.View

/**
 * JobSearchItemClicked
 *
 * This is sealed class which contains types of clicks r possible for items on job list.
 */
sealed class JobSearchItemClicked {

    /**
     * @param view on which the click has occurred.
     * @param position of the item being clicked.
     */
    data class JobListItemClicked(val view: View?, val position: Int) : JobSearchItemClicked()

    /**
     * @param view on which the click has occurred.
     * @param position of the item being clicked.
     */
    data class OnDemandBUCButtonClicked(val view: View?, val position: Int) : JobSearchItemClicked()
}
