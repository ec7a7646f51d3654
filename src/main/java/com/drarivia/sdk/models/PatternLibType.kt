package com.drarivia.sdk.models

import android.text.TextUtils
import org.apache.commons.lang3.StringUtils

/**
 * Lists component and style kinds, each paired with the string that identifies it, and Factory
 * resolves a string back to its constant. Lookup trims the input and compares it case-sensitively
 * with each value in declaration order, returning the first match. Null, empty, the text "null"
 * and any unknown string all resolve to NONE.
 */
enum class PatternLibType(val value: String) {
    /**
     * NONE carries an empty value and is the fallback result; input of only spaces trims to empty
     * and also ends as NONE.
     */
    NONE(""),
    NORMAL("normal"),
    BARREL_SELECTOR("BarrelSelector"),
    CHECK_BOX("checkbox"),
    SINGLE_CHECK_BOX("checkbox-single"),
    RADIO_BUTTON("radioButton"),
    TOGGLE("toggle"),
    RANGE_BAR("rangeBar"),
    EDIT_TEXT("editText"),
    AUTO_COMPLETE_TEXT("typeAhead"),
    SLIDER("slider"),
    STEPPER("stepper"),
    STEPPER_INLINE("stepper-inline"),
    STEPPER_INLINE_LARGE("stepper-inline-large"),
    PILL_BUTTON("pillButton"),
    SMALL_SELECTION_BUTTON("smallSelectionButton"),
    LARGE_SELECTION_BUTTON("largeSelectionButton"),
    SEGMENTED_BUTTON("segmentedButton"),
    DROP_DOWN("dropDown"),
    TEXT_INPUT("textInput"),
    PASSWORD("editText-password"),
    TEXT_INPUT_WITH_COUNT("textAreaWithCount"),
    WEEKLY_CALENDAR_UNIFORM_TIME_RANGE("weeklyCalendar-uniformTimeRange"),
    WEEKLY_CALENDAR_MULTIPLE_TIME_RANGE("weeklyCalendar-multipleTimeRanges"),
    WEEKLY_CALENDAR_MAE_TIME_RANGE("weeklyCalendar-maeTimeRange"),
    WEEKLY_CALENDAR_MAEO_TIME_RANGE("weeklyCalendar-maeoTimeRange"),
    PILL_BUTTON_BLACK_TINT("pillButton-blackTint"),
    PILL_BUTTON_RED_TINT("pillButton-redTint"),
    PILL_BUTTON_TRANSPARENT("pillButton-transparent"),
    PILL_BUTTON_TRANSPARENT_RED_BORDER("pillButton-transparent-redBorder"),
    DATE_TIME_PICKER_SINGLE_DAY_RANGE("dateTimeRange-singleDayRange"),
    DATE_TIME_PICKER_MULTIPLE_DAY_RANGE("dateTimeRange-multiDayRange"),
    ZIP_SPACIOUS("zip-spacious"),
    ZIP_POPOVER("zip-popover"),
    DATE_DDMMYYYY("date-ddmmyyyy"),
    CREDIT_CARD("creditCard"),
    EDIT_TEXT_PHONE("editText-phone"),
    SSN("ssn"),
    EMAIL("email"),
    SEARCH("search"),
    PILL_SLIDER("pillSlider"),
    RULER_SLIDER("rulerSlider"),
    MINIMUM_DOT_SLIDER("minDotSlider"),
    MAXIMUM_DOT_SLIDER("maxDotSlider"),

    DISPLAY_2("display2"),
    DISPLAY_3("display3"),
    HEADLINE_1("headline1"),
    HEADLINE_1_EMPHASIS("headline1Emphasis"),
    HEADLINE_2("headline2"),
    HEADLINE_3("headline3"),
    HEADLINE_4("headline4"),
    BODY_1("body1"),
    BODY_2("body2"),
    BODY_3("body3"),
    INFO_1("info1"),
    INFO_2("info2"),
    LINK_1("link1"),
    LINK_1_INLINE("link1Inline"),
    LINK_2("link2"),
    LINK_2_INLINE("link2Inline"),
    LINK_3("link3"),
    LINK_3_INLINE("link3Inline"),
    LINK_4("link4"),
    LINK_4_INLINE("link4Inline"),
    PRIMARY_CTA_1("primaryCTA1"),
    PRIMARY_CTA_2("primaryCTA2"),
    SECONDARY_CTA_1("secondaryCTA1"),
    SECONDARY_CTA_2("secondaryCTA2"),
    DISABLED_BUTTON("disabledButton"),
    LINK_BUTTON("linkButton"),
    DESCRIPTIVE_BUTTON("descriptiveButton"),
    ADD_BUTTON("addButton"),
    LIST_LINE("listLine"),
    LIST_LEFT_ALLIGNED("list-leftAlligned");

    companion object Factory {
        fun patternLibType(value: String?): PatternLibType {
            // isEmpty is true for both null and an empty string, and the four-letter text "null"
            // is handled the same way.
            if (TextUtils.isEmpty(value) || "null" == value) {
                return NONE
            }
            // values() returns a fresh array on each call, and the scan is linear over all
            // constants; every value is distinct, so at most one can match.
            for (type in values()) {
                // The comparison is case-sensitive: " toggle " trims to "toggle" and returns
                // TOGGLE, but "Toggle" matches nothing and gives NONE. value is non-null past the
                // earlier check, so the empty-string fallback is never used.
                if (StringUtils.compare(type.value, value?.trim() ?: "") == 0) {
                    return type
                }
            }
            return NONE
        }
    }
}
