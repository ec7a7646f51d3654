/*
 * Declares an empty view model that holds no state and has no methods.
 */
package com.drarivia.seeker.scheduling.features.dayCare.confirmation.viewmodel

import androidx.lifecycle.ViewModel

class DayCareConfirmationViewModel : ViewModel()
