package config

import viewmodels.ProviderListViewModelFactory

/** The search feature's configuration, made once for the app the first time a search screen asks for it. */
class SearchConfig private constructor() {
    /** The factory of the caregiver lists' view model (favorites, recently viewed). */
    fun createProviderListViewModelFactory(): ProviderListViewModelFactory = ProviderListViewModelFactory()

    companion object {
        private var instance: SearchConfig? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): SearchConfig = instance ?: SearchConfig().also { instance = it }
    }
}
