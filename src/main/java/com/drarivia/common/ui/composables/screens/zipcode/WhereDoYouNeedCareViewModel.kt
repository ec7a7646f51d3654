package com.drarivia.common.ui.composables.screens.zipcode

import androidx.lifecycle.ViewModel
import keyset.KeysetWrapper

/**
 * View model of the "where do you need care" zip-code screen. Its zip-code flow is mapped to
 * ZipCodeEvent by the screen's collector (AuthFlowCollector case 4).
 */
class WhereDoYouNeedCareViewModel(keyset: KeysetWrapper) : ViewModel()
