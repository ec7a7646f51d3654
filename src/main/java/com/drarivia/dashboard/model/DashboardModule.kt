package com.drarivia.dashboard.model

data class DashboardModule(
    val mModuleType: String,
    val mSubModuleType: String,
    val mActionContext: String,
    var content: DashboardContent?
) {
    /**
     * A fresh map is made for each instance, and being outside the constructor it is left out of
     * equals, hashCode and copy.
     */
    var extras: MutableMap<String, Any> = HashMap()

    /** The module's content as the type its presenter expects; null when it is absent or of another type. */
    inline fun <reified T> getContent(): T? = content as? T
    companion object{
        const val EXTRAS_KEY1 = "EXTRAS_KEY1"
        const val EXTRAS_KEY2 = "EXTRAS_KEY2"
    }
}
