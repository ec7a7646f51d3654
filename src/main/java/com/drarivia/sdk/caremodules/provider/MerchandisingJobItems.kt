/*
 * Maps each side-job ServiceType to the drawable and string resource ids of its pick tile. The
 * private constructor leaves the companion's single instance, reached through getInstance, as the
 * only table, and get is its only reader.
 */
package com.drarivia.sdk.caremodules.provider

import care.model.ServiceType
import com.drarivia.android.careview.R

/** The icon (a checked/unchecked selector) and title of each side job the provider can pick. */
class MerchandisingJobItems private constructor() {
    class MerchandisingJobItem(val selectorRes: Int, val titleRes: Int)

    private val items = mapOf(
        ServiceType.TRANSPORTATION to MerchandisingJobItem(R.drawable.side_job_driving_selector, R.string.side_job_has_car),
        ServiceType.LIGHT_CLEANING to MerchandisingJobItem(R.drawable.side_job_light_cleaning_selector, R.string.side_job_cleaning),
        ServiceType.SHOPPING to MerchandisingJobItem(R.drawable.side_job_groceries_selector, R.string.side_job_groceries),
        ServiceType.PET_HELP to MerchandisingJobItem(R.drawable.side_job_pets_selector, R.string.side_job_pet_care),
        ServiceType.COMPANION_CARE to MerchandisingJobItem(R.drawable.side_job_companion_care_selector, R.string.side_job_companion),
        ServiceType.PERSONAL_ASSISTANT to MerchandisingJobItem(R.drawable.side_job_assistant_selector, R.string.side_job_organizing),
        ServiceType.MOVER to MerchandisingJobItem(R.drawable.side_job_mover_selector, R.string.side_job_packing),
        ServiceType.MEAL_PREP_LAUNDRY to MerchandisingJobItem(R.drawable.side_job_meal_prep_selector, R.string.side_job_meal_prep)
    )

    /**
     * A plain map lookup: null, or any type besides the eight keys, gives null rather than
     * throwing, so callers must check the result.
     */
    operator fun get(interest: ServiceType?): MerchandisingJobItem? = items[interest]

    companion object {
        /**
         * Made once when the companion is first loaded; Java callers reach it through the static
         * getInstance.
         */
        private val instance = MerchandisingJobItems()

        @JvmStatic
        fun getInstance(): MerchandisingJobItems = instance
    }
}
