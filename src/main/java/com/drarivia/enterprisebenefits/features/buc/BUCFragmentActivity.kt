package com.drarivia.enterprisebenefits.features.buc

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.drarivia.enterprisebenefits.domain.models.BucInputObject

/**
 * The backup-care booking's host, as the adjust-time screen opens it: with the booking whose times it adjusted
 * ([IBAdjustAvailabilityActivity.BUC_UPDATED_INPUT_OBJECT]) it goes on to the booking's summary, under the name the
 * summary reads it by, and closes.
 */
class BUCFragmentActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent.getParcelableExtra<BucInputObject>(IBAdjustAvailabilityActivity.BUC_UPDATED_INPUT_OBJECT)?.let {
            BookingSummaryActivity.start(this, Bundle().apply { putParcelable(BucInputObject::class.simpleName, it) })
        }
        finish()
    }
}
