package com.drarivia.sdk.caremodules.provider

/**
 * A care vertical: the service id the API uses, the label shown for it and the other labels it is
 * known by (the same ids and labels as app.services.EnumValueType).
 */
enum class ServiceType(val serviceId: String, private val labelText: String, private vararg val otherLabels: String) {
    UNKNOWN("", ""),
    CHILD_CARE("CHILDCARE", "Child Care"),
    SPECIAL_NEEDS("SPCLNEEDS", "Special Needs", "Special Needs Care"),
    TUTORING("TUTORINGX", "Tutoring"),
    PET_CARE("PETCAREXX", "Pet Care"),
    HOUSEKEEPING("HOUSEKEEP", "Housekeeping"),
    ODD_JOBS("CAREGIGSX", "Errands & Odd Jobs", "Errands", "Errand Help"),
    SENIOR_CARE("SENIRCARE", "Senior Care"),
    NANNIES("CHILDCARE_NANNIES", "Nannies"),
    ONE_TIME_BABYSITTERS("CHILDCARE_ONETIME", "Babysitters (one-time)"),
    RECURRING_BABYSITTERS("CHILDCARE_RECURRING", "Babysitters (recurring)"),
    DAY_CARE_LEADS("DAY_CARE_LEADS", "DAY_CARE_LEADS");

    val analyticsName: String
        get() = labelText

    fun label(): String = labelText

    val label: String
        get() = labelText

    /** The type's first other label (Errands for errands and odd jobs), else its label. */
    val label2: String
        get() = otherLabels.firstOrNull() ?: labelText

    fun displayName(): String = labelText

    /** The type's name in the profile's analytics events: its label. */
    fun getName(): String = labelText

    /** The type's shortest label (Errands for errands and odd jobs). */
    fun shortName(): String = otherLabels.fold(labelText) { shortest, label -> if (label.length < shortest.length) label else shortest }

    fun trackingName(): String = labelText

    fun analyticsValue(): String = labelText

    fun apiValue(): String = serviceId

    /** The label, as the review form lists the provider's care types. */
    val value: String
        get() = labelText

    /** The service id, as the review screens name it. */
    val id: String
        get() = serviceId

    companion object {
        /** The type with this service id; UNKNOWN for null or an id no type has. */
        @JvmStatic
        fun fromServiceId(serviceId: String?): ServiceType =
            values().firstOrNull { it != UNKNOWN && it.serviceId.equals(serviceId, ignoreCase = true) } ?: UNKNOWN

        @JvmStatic
        fun fromId(serviceId: String?): ServiceType = fromServiceId(serviceId)

        @JvmStatic
        fun fromString(serviceId: String?): ServiceType = fromServiceId(serviceId)

        @JvmStatic
        fun fromValue(serviceId: String?): ServiceType = fromServiceId(serviceId)

        /** The type shown under this label (or one of its other labels); UNKNOWN when none is. */
        @JvmStatic
        fun fromLabel(label: String?): ServiceType = values().firstOrNull { type ->
            type != UNKNOWN && (type.labelText.equals(label, ignoreCase = true) || type.otherLabels.any { it.equals(label, ignoreCase = true) })
        } ?: UNKNOWN

        @JvmStatic
        fun fromTitle(title: String?): ServiceType = fromLabel(title)

        @JvmStatic
        fun toServiceId(type: ServiceType?): String = type?.serviceId ?: ""

        @JvmStatic
        fun getServiceId(type: ServiceType?): String = toServiceId(type)

        @JvmStatic
        fun toId(type: ServiceType?): String = toServiceId(type)

        @JvmStatic
        fun toValue(type: ServiceType?): String = toServiceId(type)

        @JvmStatic
        fun toKey(type: ServiceType?): String = toServiceId(type)

        @JvmStatic
        fun toLabel(type: ServiceType?): String = type?.labelText ?: ""

        @JvmStatic
        fun verticalName(type: ServiceType?): String = toLabel(type)

        @JvmStatic
        fun getServiceName(serviceId: String?): String = fromServiceId(serviceId).labelText

        /** The id the API takes for a service id, whatever its case. */
        @JvmStatic
        fun toApiValue(serviceId: String?): String = fromServiceId(serviceId).serviceId

        /** The id the API takes for this type (AddReviewPost's serviceIds). */
        @JvmStatic
        fun toApiValue(type: ServiceType?): String = toServiceId(type)

        /** The type with this service id, as the caregiver profile reads its extra (ServiceType[id]); null when none has it. */
        @JvmStatic
        operator fun get(serviceId: String?): ServiceType? = fromServiceId(serviceId).takeIf { it != UNKNOWN }
    }
}
