package services

import app.vision.CategoryCodes

/** The care types' service ids by the label shown for them, as app.vision.CategoryCodes holds them. */
object ServiceLabelMap {
    @JvmField
    val labels: Map<String, String> = CategoryCodes().let {
        @Suppress("UNCHECKED_CAST")
        CategoryCodes.serviceCodes as Map<String, String>
    }
}
