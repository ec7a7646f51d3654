package com.drarivia.patternlib

import androidx.lifecycle.MutableLiveData

/** A text field's error as a screen observes it: the message to show, or null while the field is fine. */
open class InputErrorLiveData : MutableLiveData<String?>()
