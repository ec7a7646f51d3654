/*
 * Holds one day's slots in a recurring schedule, serialized by Gson under "day" and "slots".
 * Instances are ordered through the WeekDay enum and identified by their day text alone.
 */
package com.drarivia.sdk.models

import com.google.gson.annotations.SerializedName
import com.drarivia.sdk.models.WeekDay as DayAbbreviation
import com.google.gson.Gson
import com.google.gson.JsonIOException
import java.io.IOException
import java.io.Serializable
import java.io.StringWriter

class Schedule(day: String, slots: ArrayList<Slot> = ArrayList()) : Serializable,
        Comparable<Schedule>{
    @SerializedName("day")
    var day: String
    @SerializedName("slots")
    var slots: ArrayList<Slot>

    init {
        this.day = day
        this.slots = slots
    }

    /**
     * Both days must start with three letters that name a WeekDay constant once upper-cased, so
     * "monday" gives MON. Otherwise valueOf throws IllegalArgumentException.
     */
    override fun compareTo(other: Schedule): Int =
        DayAbbreviation.valueOf(this.dayShortName()).ordinal - DayAbbreviation.valueOf(other.dayShortName()).ordinal

    fun dayShortName(): String {
        // Throws StringIndexOutOfBoundsException when day is shorter than three characters.
        return day.substring(0, 3).toUpperCase()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Schedule) {
            return false
        }

        // Slots are ignored and the check is case-sensitive, so "Mon" and "mon" are unequal here
        // yet compareTo returns 0 for them.
        if (this.day != other.day) {
            return false
        }

        return true
    }

    override fun hashCode(): Int = day.hashCode()

    override fun toString(): String {
        val gson = Gson()
        val stringWriter = StringWriter()
        try {
            gson.toJson(this, Schedule::class.java, gson.newJsonWriter(
                    stringWriter))
        } catch (e: IOException) {
            throw JsonIOException(e)
        }
        return stringWriter.toString()
    }
}
