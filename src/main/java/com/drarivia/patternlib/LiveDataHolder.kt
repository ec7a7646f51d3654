package com.drarivia.patternlib

import androidx.lifecycle.MutableLiveData

/**
 * The pattern library's holder of a view's last event value (a tap, a chosen item), which the
 * hosting screen observes.
 */
open class LiveDataHolder<T> : MutableLiveData<T>()
