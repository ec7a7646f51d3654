package com.drarivia.search.di

import com.drarivia.search.view.activity.ProviderListActivity
import com.drarivia.search.viewmodel.ViewModelFactory

/** What the classic caregiver list is given: its view model factory. */
class ProviderListComponent {
    private val factory = ViewModelFactory()

    fun inject(activity: ProviderListActivity) {}

    fun viewModelFactory() = factory
}
