/*
 * Declares a view model with an empty body, holding no state or behaviour.
 */
package com.drarivia.seeker.scheduling.features.dayCare.detail.viewmodel

import androidx.lifecycle.ViewModel

class DayCareCenterDetailViewModel : ViewModel() {

}
