package com.drarivia.prematch.recommendation.model

/**
 * Keys of the attributes a recommended job lists under its description: the care details of
 * ServiceLevelAttributes and the caregiver preferences of the job.
 */
enum class AttributeKey {
    AGE_GROUPS,

    NUMBER_OF_CHILDREN,

    ANIMALS,

    COMFORTABLE_WITH_PETS,

    OWN_TRANSPORTATION,

    NON_SMOKER
}
