/*
 * Collects string key constants in one place.
 */
package com.drarivia.safety.hoopla.bgc.model

object Constants {
    const val OPTION_ID = "option_id"
    const val OPTION_STATUS = "option_status"
    const val BGC_OPTION = "bgc_option"
    const val PROVIDER_NAME = "provider_name"
    const val CHECK_TYPE = "check_type"
    const val PROVIDER_PROFILE = "provider_profile"
    const val MEMBER_PROFILE = "memberProfile"
    /**
     * These two values equal the JSON names in Data; the keys mix snake_case and camelCase, so
     * match them by exact value.
     */
    const val IDENTITY_EXISTS = "isIdentityExists"
    const val TRUSTED_SEEKER = "isTrustedSeeker"
    const val KBA = "Kba"
    const val IS_CHECK_ON_FILE = "isCheckOnFile"
    const val PROVIDER_ID = "provider_id"
}
