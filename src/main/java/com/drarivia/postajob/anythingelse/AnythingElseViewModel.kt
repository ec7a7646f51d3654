/*
 * Holds a single piece of text as Compose state, starting empty.
 */
package com.drarivia.postajob.anythingelse

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

class AnythingElseViewModel : ViewModel() {
    val textState = mutableStateOf("")
}
