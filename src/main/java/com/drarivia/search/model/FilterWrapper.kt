/*
 * Holds mutable search filter settings: the sealed base carries fields shared by every search, and
 * each subclass adds criteria for either a provider search or a job search.
 */
package com.drarivia.search.model

sealed class FilterWrapper {
    var serviceVertical: String? = null
    var keyword: String? = null
    var distance: String? = null
    var hourlyRate: String? = null
    var zipCode: String? = null
    var recentlyActive: Boolean = false
    var hasOwnTransportation: Boolean = false
    var hasPhoto: Boolean = false

    /**
     * The generated equals, hashCode and copy use only these constructor properties, so inherited
     * base fields such as keyword or zipCode are neither compared nor copied.
     */
    data class ProviderFilter(
        var age: String? = null,
        var experience: String? = null,
        var gender: String? = null,
        var languageSpoke: String? = null,
        var carePro: Boolean = false,
        var backgroundCheckOnFile: Boolean = false,
        var comfortableWithPets: Boolean = false,
        var nonSmoker: Boolean = false,
        var hasVideo: Boolean = false,
        var completedCollege: Boolean = false,
        var completedGraduate: Boolean = false,
        var numOfChildren: String? = null,
        var experienceWithAgeGroup: String? = null
    ) : FilterWrapper()

    data class JobFilter(
        var jobType: String? = null,
        var numberOfChildren: String? = null,
        var ageOfChildren: String? = null,
        var jobCategory: String? = null,
        var hidePassedJob: Boolean = false
    ) : FilterWrapper()
}
