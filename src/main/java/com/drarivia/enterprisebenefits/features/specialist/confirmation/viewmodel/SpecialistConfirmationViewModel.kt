/*
 * Declares an empty view model that the confirmation fragment obtains and passes to its content.
 */
package com.drarivia.enterprisebenefits.features.specialist.confirmation.viewmodel

import androidx.lifecycle.ViewModel

class SpecialistConfirmationViewModel : ViewModel() {}
