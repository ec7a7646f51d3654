/*
 * Two-value state for a dashboard module, either NEW or UPDATE.
 */
package com.drarivia.dashboard.model

internal enum class ModuleState {
    NEW,
    UPDATE
}
