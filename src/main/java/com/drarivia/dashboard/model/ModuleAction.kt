/*
 * Actions on a dashboard module, each carrying a string name in mName.
 */
package com.drarivia.dashboard.model

internal enum class ModuleAction(val mName: String) {
    NONE(""),
    COMPLETE("complete"),
    DISMISS("dismiss"),
    VIEW("view")
}
