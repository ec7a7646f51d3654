/*
 * Names three COVID-19 vaccination states: none, vaccinated and not vaccinated.
 */
package com.drarivia.member.view.profile

enum class Covid19VaccinationStatus {
    NONE,

    VACCINATED,

    NOT_VACCINATED
}
