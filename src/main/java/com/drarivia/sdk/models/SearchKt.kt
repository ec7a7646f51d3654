/*
 * Reports whether search parameters differ from a fresh default only in service id and the
 * provider filter's start, end and recurring schedule.
 */
@file:JvmName("SearchKt")

package com.drarivia.sdk.models

fun SearchParameters.areDefaultParams() : Boolean
{
    val searchParameters = SearchParameters()
    searchParameters.mServiceId = this.mServiceId
    val providerFilter = ProviderFilter()
    // Assumes mFilter is a ProviderFilter; any other value makes the cast throw.
    providerFilter.mStartDateTime = (mFilter as ProviderFilter).mStartDateTime
    providerFilter.mEndDateTime = (mFilter as ProviderFilter).mEndDateTime
    providerFilter.mRecurringProviderFilterSchedule = (mFilter as ProviderFilter).mRecurringProviderFilterSchedule
    searchParameters.mFilter = providerFilter

    return this == searchParameters
}
