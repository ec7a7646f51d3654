/*
 * Holds the validation message tables as top-level, internal, mutable maps keyed by id strings.
 * mErrorMap holds plain messages with no format slots. The other three hold String.format
 * templates: mValueErrorMap entries such as jobTitle have two %d slots for a lower and an upper
 * bound, while mMinValueErrorMap and mMaxValueErrorMap entries have one slot for a single bound. A
 * template needs one integer per %d, so formatting the jobTitle range message needs two numbers,
 * for example 5 and 50. A key that is absent from a map gives null when looked up, and since the
 * maps are vars, the whole table can be swapped.
 */
@file:JvmName("AttributePageKt")

package com.drarivia.sdk.models

internal var mErrorMap : HashMap<String, String> = hashMapOf(
    "jobStartDate" to "Please enter job start date",
    "jobEndDate" to "Please enter job end date",
    "schedule" to "Please select atleast a day and the time",
    "oneTimeJobTime" to "Please select time",
    "jobZip" to "Please enter job zip code",
    "kids" to "Please add atleast one child",
    "ccAgeGroups" to "Please select the age of the children",
    "jobRate" to "Please enter valid job rate",
    "jobTitle" to "Please enter job title",
    "jobDescription" to "Please enter job description",
    "attr-job_seniorCare_caregiverType" to "Please select caregiver type",
    "people" to "Please enter details for at least one care recipient",
    "scAge" to "Please select age of the care recipient",
    "scRelation" to "Please select the relationship of the care recipient",
    "attr-job_houseCleaning_frequency" to "Please select house cleaning frequency",
    "attr-job_housekeeping_square_footage" to "Please select approximate square footage",
    "attr-job_tutoring_subjectAreas" to "Please select atleast one subject",
    "attr-job_careGig_services" to "Please select atleast one service",
    "attr-job_specialNeeds_ageGroups" to "Please select age of care recipient",
    "attr-job_specialNeeds_diagnosis" to "Please select atleast one medical and cognitive issue",
    "attr-job_petCare_caregiverType" to "Please select the type of care needed",
    "pcType" to "Please select the animal type",
    "pets" to "Please add atleast one pet"
)

internal var mValueErrorMap : HashMap<String, String> = hashMapOf(
    "jobStartDate" to "Please update job start date",
    "jobEndDate" to "Please update job end date",
    "schedule" to "The start time and end time are same",
    "oneTimeJobTime" to "The start time and end time are same",
    "jobTitle" to "Job title needs to be atleast %d characters and atmost %d characters long",
    "jobDescription" to "Job description needs to be atleast %d characters and atmost %d characters long",
    "graduationYear" to "Graduation year needs to be between %d and %d"
)

internal var mMinValueErrorMap : HashMap<String, String> = hashMapOf(
    "zipCode" to "Zip code needs to be atleast %d characters long",
    "jobTitle" to "Job title needs to be atleast %d characters long",
    "jobDescription" to "Job description needs to be atleast %d characters long",
    "graduationYear" to "Graduation year needs to be after %d"
)

internal var mMaxValueErrorMap : HashMap<String, String> = hashMapOf(
    "jobTitle" to "Job title needs to be atmost %d characters long",
    "jobDescription" to "Job description needs to be atmost %d characters long",
    "graduationYear" to "Graduation year should be before %d"
)
