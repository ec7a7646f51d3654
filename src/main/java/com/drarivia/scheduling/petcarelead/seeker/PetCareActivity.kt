/*
 * Hosts the seeker pet-care lead screen. onCreate wires the feature component from shared holders
 * and creates the navigation helper. It then closes the screen whenever the view model emits an
 * event. The view model is created lazily by an inner factory that needs that helper, so the
 * helper must exist before the view model is first read.
 */
package com.drarivia.scheduling.petcarelead.seeker

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import c8.NavigationRouter
import kp.NavigationHelper
import kp.SeekerLeadPetCareViewModel
import coredi.FeatureFlagHolder
import un.PetCareComponentBuilder
import app.AppComponent

class PetCareActivity : ComponentActivity() {

    private lateinit var navigationHelper: NavigationHelper
    /**
     * Resolved on first access; that first read, in onCreate, runs the factory below.
     */
    private val viewModel: SeekerLeadPetCareViewModel by viewModels {
        PetCareActivityViewModelFactory()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Wire the feature's dependency graph from the shared components
        val builder = PetCareComponentBuilder()
        builder.networkComponent = FeatureFlagHolder.networkComponent
        builder.featureFlagComponent = FeatureFlagHolder.featureFlagComponent
        builder.appComponent = AppComponent.instance
        builder.build()

        // Must be assigned before viewModel is read on the next line, because the factory passes
        // this lateinit field to the view model and would throw if it were still unset.
        navigationHelper = NavigationHelper(NavigationRouter())

        // Any emitted value closes the activity; the observer is bound to this activity's
        // lifecycle.
        viewModel.event.observe(this) {
            finish()
        }
    }

    /**
     * With null default arguments, the SavedStateHandle holds only previously saved state, not
     * intent extras.
     */
    private inner class PetCareActivityViewModelFactory : AbstractSavedStateViewModelFactory(
        this@PetCareActivity,
        null
    ) {
        /**
         * Returns the same view model type whatever modelClass asks for, hence the unchecked cast.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(
            key: String,
            modelClass: Class<T>,
            handle: SavedStateHandle
        ): T =
            SeekerLeadPetCareViewModel(navigationHelper, handle) as T
    }
}
