package com.drarivia.patternlib

import java.util.Calendar

/**
 * What a barrel picker shows: its title, done label, column labels, mode and the values selected at first. In
 * calendar mode the columns are the years (the last hundred), the months and the days.
 */
open class BarrelSelectorParams {
    @JvmField var title: String? = null
    /** The done label and the column labels, as the identity form's birthday picker names them. */
    @JvmField var confirmText: String? = null
    @JvmField var yearLabel: String? = null
    @JvmField var monthLabel: String? = null
    @JvmField var dayLabel: String? = null
    var style: BarrelStyle? = null
    var mode: BarrelMode = BarrelMode.THREE_BARRELS
    @JvmField val values: MutableList<BarrelSelectorDialog.Value> = ArrayList()

    fun applyStyle(style: BarrelStyle) {
        this.style = style
    }

    fun applyMode(mode: BarrelMode) {
        this.mode = mode
    }

    /** The identity form's name for applyStyle. */
    fun setHeaderStyle(style: BarrelStyle) = applyStyle(style)

    /** The same labels as the account form names them. */
    var doneText: String?
        get() = confirmText
        set(value) { confirmText = value }
    var firstColumnLabel: String?
        get() = yearLabel
        set(value) { yearLabel = value }
    var secondColumnLabel: String?
        get() = monthLabel
        set(value) { monthLabel = value }
    var thirdColumnLabel: String?
        get() = dayLabel
        set(value) { dayLabel = value }

    fun firstColumn(): List<String> {
        if (mode != BarrelMode.CALENDAR_MODE) return emptyList()
        val year = Calendar.getInstance().get(Calendar.YEAR)
        return (year - 100..year).map { it.toString() }
    }

    fun secondColumn(): List<String> =
        if (mode != BarrelMode.CALENDAR_MODE) emptyList() else (1..12).map { "%02d".format(it) }

    fun thirdColumn(): List<String> =
        if (mode != BarrelMode.CALENDAR_MODE) emptyList() else (1..31).map { "%02d".format(it) }

    /** A single barrel's choices and the unit shown over them, and whether the done button closes the picker, as the availability pricing sets them. */
    @JvmField val items: MutableList<String> = ArrayList()
    @JvmField var unitLabel: String? = null
    @JvmField var closeOnDone: Boolean = true

    /** The availability pricing's names for applyStyle and applyMode. */
    fun setHeaderType(style: BarrelStyle) = applyStyle(style)

    fun setBarrelType(mode: BarrelMode) = applyMode(mode)
}
