/*
 * Shared search constants: a collection fetch limit, two extra keys, and the string keys naming
 * each filter option.
 */
package com.drarivia.search.model

const val FETCH_MAX_COLLECTION = 25
const val REQUEST_MODE = "requestMode"
const val JOB_INFO = "JobInfo"
/**
 * Values are used as written, so keys that mix snake_case with camelCase, such as bookNow, have to
 * keep their exact spelling even where the constant name differs.
 */
const val filterGender = "gender"
const val filterHourlyRate = "hourly_rate"
const val filterExperience = "experience"
const val filterJobCategory = "job_category"
const val filterJobType = "job_type"
const val filterLanguages = "languages"
const val filterChildrenAges = "children_ages"
const val filterCompletedCollege = "completed_college"
const val filterRecentlyActive = "recently_active"
const val filterHasPhoto = "has_photo"
const val filterOwnTransportation = "has_own_transportation"
const val filterNonSmoker = "non_smoker"
const val filterPetComfort = "comfortable_with_pets"
const val filterNumOfChildren = "number_of_children"
const val filterBookNow = "bookNow"
const val filterKeyword = "keyword"
