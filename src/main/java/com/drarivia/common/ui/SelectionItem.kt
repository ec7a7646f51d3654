package com.drarivia.common.ui

import com.drarivia.sdk.caremodules.provider.ServiceType

/** One service of a vertical selection, in the state it is drawn in (HooplaVerticalSelection.addItems). */
class SelectionItem(val serviceType: ServiceType, val state: ItemState)

/** A selection item's states: those of the selection views. */
typealias ItemState = app.ui.SelectionState
