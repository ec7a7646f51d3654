/*
 * Shows a yes or no question screen whose binding is built by hand from an inflated layout.
 * onCreate inflates the layout, checks that every required view is present, wraps them in the
 * binding and sets its root as content. It then reads the member quizlet id from the intent and
 * attaches a HiredYetClickListener to each image, built with 0 for yes and 1 for no. Two result
 * launchers, one per answer, are created when the activity is constructed, with callbacks built
 * with the same 0 and 1.
 */
package com.drarivia.matching.ui.hiring.view

import android.os.Bundle
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.drarivia.matching.R
import com.drarivia.patternlib.CustomTextView
import app.base.BaseActivity
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import hiring.HiredYetClickListener
import hiring.HiredYetResultCallback
import prehirebinding.ActivityPreHireHiredYetBinding

class PreHireHiredYetActivity : BaseActivity() {
    lateinit var binding: ActivityPreHireHiredYetBinding
    var memberQuizletId: Long = 0
    /**
     * Both launchers are registered in property initializers, which run at construction, before
     * the activity is STARTED as registerForActivityResult requires; yesResultLauncher gets a
     * callback with 0 and noResultLauncher one with 1.
     */
    val yesResultLauncher =
        registerForActivityResult(StartActivityForResult(), HiredYetResultCallback(this, 0))
    val noResultLauncher =
        registerForActivityResult(StartActivityForResult(), HiredYetResultCallback(this, 1))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout is inflated with no parent and no attach, and only becomes the window content
        // at setContentView below.
        val inflate = layoutInflater.inflate(R.layout.activity_prehire_hired_yet, null, false)
        val headerLabel = inflate.findViewById<CustomTextView>(R.id.header_label)
        val noImg = inflate.findViewById<ImageButton>(R.id.no_img)
        val noLayout = inflate.findViewById<RelativeLayout>(R.id.no_layout)
        val titleView = inflate.findViewById<CustomTextView>(R.id.title)
        val yesButton = inflate.findViewById<CustomTextView>(R.id.yes_button)
        val yesImg = inflate.findViewById<ImageButton>(R.id.yes_img)
        val yesLayout = inflate.findViewById<RelativeLayout>(R.id.yes_layout)
        val yesNoLayout = inflate.findViewById<RelativeLayout>(R.id.yes_no_layout)
        // Each required view is checked in turn, and the first missing one throws
        // NullPointerException naming its resource, so a layout that doesn't match fails here at
        // once instead of at a later use.
        if (headerLabel == null) {
            throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(R.id.header_label)}")
        }
        if (noImg == null) {
            throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(R.id.no_img)}")
        }
        if (noLayout == null) {
            throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(R.id.no_layout)}")
        }
        if (titleView == null) {
            throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(R.id.title)}")
        }
        if (yesButton == null) {
            throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(R.id.yes_button)}")
        }
        if (yesImg == null) {
            throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(R.id.yes_img)}")
        }
        if (yesLayout == null) {
            throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(R.id.yes_layout)}")
        }
        if (yesNoLayout == null) {
            throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(R.id.yes_no_layout)}")
        }
        // The root is cast to LinearLayout, so a layout whose root is any other type throws
        // ClassCastException here.
        ActivityPreHireHiredYetBinding(
            inflate as LinearLayout,
            headerLabel,
            noImg,
            noLayout,
            titleView,
            yesButton,
            yesImg,
            yesLayout,
            yesNoLayout
        ).also { binding = it }
        setContentView(binding.root)
        title = getString(R.string.hired_yet)

        // A missing extra leaves the id at 0.
        memberQuizletId = intent.getLongExtra("MEMBER_QUIZLET_ID", 0)
        // The yes and no images share one listener type, told apart by 0 and 1, the same codes the
        // two launchers' callbacks are built with.
        binding.yesImg.setOnClickListener(HiredYetClickListener(this, 0))
        binding.noImg.setOnClickListener(HiredYetClickListener(this, 1))
    }
}
