package com.drarivia.common.ui.composables.screens.zipcode

import androidx.lifecycle.ViewModel
import keyset.KeysetWrapper

/**
 * View model of the "where do you need care" zip-code screen. Its zip-code flow is mapped to
 * ZipCodeEvent by the screen's collector (AuthFlowCollector case 4).
 */
class WhereDoYouNeedCareViewModel(keyset: KeysetWrapper) : ViewModel() {
    /** Made without its dispatcher where a screen asks its activity's plain factory for it (the post-a-job steps). */
    constructor() : this(KeysetWrapper(kotlinx.coroutines.Dispatchers.IO))

    /** The ZIP code the step starts from: none yet. */
    val state = kotlinx.coroutines.flow.MutableStateFlow(location.ZipCodeState())
}
