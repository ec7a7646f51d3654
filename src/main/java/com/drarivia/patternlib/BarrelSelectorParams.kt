package com.drarivia.patternlib

import java.util.Calendar

/**
 * What a barrel picker shows: its title, done label, column labels, mode and the values selected at first. In
 * calendar mode the columns are the years (the last hundred), the months and the days.
 */
class BarrelSelectorParams {
    var title: String? = null
    var doneText: String? = null
    var firstColumnLabel: String? = null
    var secondColumnLabel: String? = null
    var thirdColumnLabel: String? = null
    var style: BarrelStyle? = null
    var mode: BarrelMode = BarrelMode.THREE_BARRELS
    val values: MutableList<BarrelSelectorDialog.Value> = ArrayList()

    fun applyStyle(style: BarrelStyle) {
        this.style = style
    }

    fun applyMode(mode: BarrelMode) {
        this.mode = mode
    }

    fun firstColumn(): List<String> {
        if (mode != BarrelMode.CALENDAR_MODE) return emptyList()
        val year = Calendar.getInstance().get(Calendar.YEAR)
        return (year - 100..year).map { it.toString() }
    }

    fun secondColumn(): List<String> =
        if (mode != BarrelMode.CALENDAR_MODE) emptyList() else (1..12).map { "%02d".format(it) }

    fun thirdColumn(): List<String> =
        if (mode != BarrelMode.CALENDAR_MODE) emptyList() else (1..31).map { "%02d".format(it) }
}
