package com.drarivia.testharness.patternlib.attributes

import android.os.Bundle
import app.attribute.AttributeTestHarnessFragment
import app.attribute2.AttributeLocation
import app.attribute2.AttributeMode
import com.drarivia.android.careview.R
import com.drarivia.sdk.models.AttributePages
import com.drarivia.testharness.patternlib.TestHarnessBaseActivity
import org.json.JSONObject

/**
 * One page of the attribute menu: the page of its id in the bundled attribute framework
 * (hoopla_attribute_framework.json), shown in the harness's attribute fragment, whose sections the
 * attribute engine builds in edit mode.
 */
abstract class AttributeTestHarnessPage(private val pageId: String) : TestHarnessBaseActivity() {

    private val fragment = AttributeTestHarnessFragment()
    private var built = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_host)
        val framework = assets.open("hoopla_attribute_framework.json").bufferedReader().use { it.readText() }
        val page = AttributePages(JSONObject(framework).getJSONObject("data")).findAttributePage(pageId)
            ?: throw IllegalStateException("No attribute page $pageId")
        fragment.mAttributePage = page
        title = page.mTitle
        supportFragmentManager.beginTransaction().replace(R.id.fragmentHost, fragment).commit()
    }

    /** The fragment's view stands once the activity has started: the page's sections go in then, once. */
    override fun onStart() {
        super.onStart()
        if (!built) {
            built = true
            for (section in fragment.getAttributePage().mAttributeSections) {
                fragment.addSection(section, AttributeMode.EDIT, AttributeLocation.BODY)
            }
        }
    }
}

class AttributeBoolean : AttributeTestHarnessPage("boolean")
class AttributeString : AttributeTestHarnessPage("string")
class AttributeIntegerTH : AttributeTestHarnessPage("integer")
class AttributeList : AttributeTestHarnessPage("list")
class AttributeClone : AttributeTestHarnessPage("clone")
class AttributeRange : AttributeTestHarnessPage("range")
class AttributeDateTime : AttributeTestHarnessPage("dateTime")
class AttributeHtml : AttributeTestHarnessPage("html")
class AttributeSegmented : AttributeTestHarnessPage("segmented")
class AttributeSegmentInner : AttributeTestHarnessPage("innerSegment")
class AttributeJobsView : AttributeTestHarnessPage("jobsView")
class AttributePostAJob : AttributeTestHarnessPage("postAJob")
class AttributeZipComplete : AttributeTestHarnessPage("zipCode")
