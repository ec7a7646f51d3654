package com.drarivia.enrollment.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.drarivia.sdk.models.AttributePage

/** Hands each page the view model moves to on to the screen's own page data. */
class AttributePageObserver(
    private val viewModel: SeekerEnrollmentAttributesViewModel,
    private val pageData: MutableLiveData<AttributePage>
) : Observer<AttributePage> {
    override fun onChanged(value: AttributePage) {
        pageData.value = value
    }
}
