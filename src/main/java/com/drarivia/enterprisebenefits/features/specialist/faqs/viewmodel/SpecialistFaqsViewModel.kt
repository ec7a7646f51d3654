/*
 * Holds the FAQ screen's Compose state: a list of question and answer pairs and a query string.
 * Both start empty, and the composables reading them redraw when either changes.
 */
package com.drarivia.enterprisebenefits.features.specialist.faqs.viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

import com.drarivia.sdk.caremodules.CareSdkClient
import com.drarivia.sdk.caremodules.UserSession

import gestures.GestureListener

class SpecialistFaqsViewModel(
    private val repository: GestureListener,
    private val sdkModules: CareSdkClient,
) : ViewModel() {

    constructor() : this(GestureListener(), UserSession.getInstance())

    /** The questions and their answers, as loaded. */
    val faqs = mutableStateOf<List<Pair<String, String>>>(emptyList())

    val query = mutableStateOf("")
}
