package com.drarivia.sdk.models

/**
 * The kind of an attribute, as the "type" member of its JSON names it; [Factory.attributeType]
 * picks the entry, and a type not listed here is UNKNOWN (a plain [Attribute]).
 */
enum class AttributeType(val value: String) {
    LABEL("label"),
    HTML_BLOCK("htmlBlock"),
    STRING("string"),
    ZIP_CODE("zipCode"),
    ACTION("action"),
    BOOLEAN("boolean"),
    INTEGER("integer"),
    DATE("date"),
    RANGE("range"),
    DATE_RANGE("dateRange"),
    DATE_TIME_RANGE("dateTimeRange"),
    LIST("list"),
    SEGMENTED_SECTIONS("segmentedSections"),
    PLACE_HOLDER("placeHolder"),
    PROGRESS_BAR("progressBar"),
    WEEKLY_SLOTS_CALENDAR("weeklySlotsCalendar"),
    WEEKLY_CALENDAR("weeklyCalendar"),
    CLONE("clone"),
    UNKNOWN("");

    companion object Factory {
        /** Matching ignores case; null or an unlisted type gives UNKNOWN. */
        fun attributeType(type: String?): AttributeType =
            values().firstOrNull { it != UNKNOWN && it.value.equals(type, ignoreCase = true) } ?: UNKNOWN
    }
}
