package com.drarivia.sdk.careui.common

/** A screen whose steps (fragments) set the Hoopla title it shows in place of the action bar. */
interface HooplaTitleHost {
    fun setHooplaTitle(titleRes: Int)
}
