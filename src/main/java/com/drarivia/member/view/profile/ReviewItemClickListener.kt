/*
 * Forwards the click to the hosting ProviderProfileActivity's review handler. A null or
 * differently typed activity makes the cast throw.
 */
package com.drarivia.member.view.profile

import android.view.View
import android.view.View.OnClickListener
import androidx.fragment.app.FragmentActivity

internal class ReviewItemClickListener(
    private val activity: FragmentActivity?) : OnClickListener {
    override fun onClick(v: View?) {
        (activity as ProviderProfileActivity).onReviewItemClicked()
    }
}
