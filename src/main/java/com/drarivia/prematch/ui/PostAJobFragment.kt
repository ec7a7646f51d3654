/*
 * Runs a form page for posting a job on top of an attribute-form base fragment, filling in its
 * hooks. onCreate fetches a view-state object from the component, and that object then serves as
 * the factory for a lazily created HooplaSeekerJobViewModel. A date-range change opens a calendar
 * activity with request code 5000. Its result is parsed into the view model's startDate, which is
 * also what getPrimaryLiveData exposes. Zip lookups go to the view model's repository, and several
 * other hooks return empty values.
 */
package com.drarivia.prematch.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.drarivia.common.ui.CareCalendarActivity
import com.drarivia.patternlib.SingleLiveEvent as EventLiveData
import app.base.BaseActivity
import com.drarivia.sdk.models.Attribute
import com.drarivia.sdk.models.Attribute as AttributeValue
import com.drarivia.sdk.models.AttributeValuePlaceHolder
import com.drarivia.sdk.models.AttributeValueSegment
import com.drarivia.sdk.models.AttributeValueSegmentedSections
import fk.IdRes2
import fk.LayoutRes2
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.ArrayList
import jw.TypesUtil as ComponentHolder
import kl.HooplaJobViewState
import kl.HooplaSeekerJobViewModel
import app.attribute2.AttributePageEvent as AttributeChangeType
import attributes.AttributePageFragment as AttributeFormFragment
import app.attribute2.AttributeMode
import u90.DateFormatter
import javax.inject.Provider

class PostAJobFragment : AttributeFormFragment() {

    /**
     * Assigned in onCreate and passed to ViewModelProvider as its factory.
     */
    private var jobViewModel: HooplaJobViewState? = null
    private val datePickerRequestCode = 5000
    /**
     * Must not be read before onCreate, because it dereferences jobViewModel with !!.
     */
    private val dateViewModelDelegate = lazy {
        ViewModelProvider(this, jobViewModel!!).get(HooplaSeekerJobViewModel::class.java)
    }
    override fun onSegmentedSectionChanged(attributeValueSegmentSections: AttributeValueSegmentedSections, selectedItemIndex: Int) {
        val selectedSegment = attributeValueSegmentSections.mSegments[selectedItemIndex] as AttributeValueSegment


    }

    override fun onAttributeChanged(
        attribute: Attribute?,
        changeType: AttributeChangeType,
        mode: AttributeMode,
    ) {
        // On page completion the header is collapsed and its title view is hidden. The title view
        // is looked up by the tag "<pageId>-title", so the header must contain a view with that
        // tag. A footer holding the submit button is then appended.
        if (changeType == AttributeChangeType.PAGE_COMPLETED) {
            val defaultNavFooter = header
            defaultNavFooter.setMinimumHeight(0)
            defaultNavFooter.setPadding(0, 0, 0, 0)
            defaultNavFooter.findViewWithTag<View>(page.mPageId + "-title")
                .setVisibility(View.GONE)
            // Inflating with a null parent means the layout root's own layout parameters are not
            // applied until addView attaches it.
            @SuppressLint("InflateParams") val siteFooterView: View =
                getLayoutInflater().inflate(
                    LayoutRes2.post_a_job_footer, null
                )
            siteFooterView.findViewById<View>(IdRes2.submit_btn)
                .setTag("submit_btn")

            // Appends a new footer each time the event arrives; nothing checks for an existing
            // one.
            footerContainer.addView(siteFooterView)
        }
    }

    override fun onAction(
        attribute: Attribute?,
        action: String,
        mode: AttributeMode?,
    ): Boolean {
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only OK results for request 5000 are handled. data!! requires the calendar to return an
        // intent, and "start_date" is parsed with the yyyy-MM-dd pattern.
        if (resultCode == Activity.RESULT_OK && requestCode == datePickerRequestCode) {
            val startDate: String? = data!!.getStringExtra("start_date")
            val viewModel = dateViewModelDelegate.value
            viewModel.startDate.value = DateFormatter.parseDate(startDate, "yyyy-MM-dd").time
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        jobViewModel = (ComponentHolder.getComponent().viewStateProvider as Provider<*>).get() as HooplaJobViewState
    }

    override fun getTextProcessor(attribute: Attribute?): androidx.emoji2.text.s_2 {
        return androidx.emoji2.text.s_2()
    }

    override fun loadZip(zip: String): MutableLiveData<Any> {
        val viewModel = dateViewModelDelegate.value
        // Requires the host activity to be a BaseActivity, otherwise the cast throws
        // ClassCastException.
        val careRequestGroup = (activity as BaseActivity).backgroundCareRequestGroup()
        return viewModel.repository.getZipLocations(careRequestGroup, zip)
    }

    override fun loadOptions(query: String?): MutableLiveData<Any> {
        return MutableLiveData()
    }

    override fun onDateTimeRangeChanged(
        startDate: LocalDateTime?,
        endDate: LocalDateTime?,
    ) {
        val formattedStartDate: String
        val formattedEndDate: String

        // Formats each bound as zero-padded month/day/four-digit year. A null bound is replaced
        // with today's date, so a null start and a given end open the calendar from today.
        val formatter = DateTimeFormatter.ofPattern("MM/dd/yyyy")

        formattedStartDate = startDate?.format(formatter) ?: LocalDateTime.now().format(formatter)
        formattedEndDate = endDate?.format(formatter) ?: LocalDateTime.now().format(formatter)


        // Uses the same request code that onActivityResult checks, so the chosen start date
        // returns through that method.
        CareCalendarActivity.startForResult(
            datePickerRequestCode,
            this,
            formattedStartDate,
            formattedEndDate
        )

    }

    /**
     * The delegate is lazy, so every call returns the same startDate instance that
     * onActivityResult writes to.
     */
    override fun getPrimaryLiveData(): EventLiveData<Long> {
        return dateViewModelDelegate.value.startDate
    }

    override fun getValues(
        attribute: Attribute,
        constraints: String,
    ): ArrayList<Any> {
        return ArrayList()
    }

    override fun createPlaceholderView(
        attributePlaceHolder: AttributeValuePlaceHolder,
        mode: AttributeMode,
    ): ViewGroup? {
        return null
    }
}
