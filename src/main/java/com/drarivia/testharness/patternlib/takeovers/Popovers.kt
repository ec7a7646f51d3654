/*
 * Test screen that lists popover variants and opens a PopoverView dialog for each. onCreate
 * requires sixteen views, keeps fourteen in a TakeoverBinding, shows the layout and gives eight
 * buttons a PopoverClickListener with indices 0 to 7. showPopover decides the popover's shape from
 * which arguments are non-empty. An image appears unless imageResId is -1. After that comes either
 * a two-button row, or a single button with an optional link, body text and grey-section CTA.
 * Every popover button is wired to the one shared clickListener.
 */
package com.drarivia.testharness.patternlib.takeovers

import android.content.Intent
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.drarivia.patternlib.CircularImageView
import com.drarivia.patternlib.CustomTextView
import com.drarivia.patternlib.DrawableIds
import com.drarivia.patternlib.IdResources
import com.drarivia.patternlib.ImageBindingCallback
import com.drarivia.patternlib.PopoverView
import com.drarivia.patternlib.ResultListener2
import com.drarivia.testharness.patternlib.TestHarnessBaseActivity
import databinding.TakeoverBinding
import app.ui.ids.LayoutRes
import app.ui.ids.ViewIds
import imaging.ActionAttributeHandler
import imaging.ImageRequest
import app.testharness.listeners.PopoverClickListener
import app.util.compose.ComposeUtils

class Popovers : TestHarnessBaseActivity() {
    companion object {
        fun show(context: Context) {
            // Starts this screen with a plain explicit intent that has no extras, from whatever
            // context is passed.
            context.startActivity(Intent(context, Popovers::class.java))
        }

        /** The form Java callers use: absent labels come as null, and bit 7 of the mask leaves the image out. */
        @JvmStatic
        fun showPopover(popovers: Popovers, title: String, buttonLabel: String?, linkLabel: String?, bodyText: String?,
                        linkText: String?, imageResId: Int, mask: Int) =
            popovers.showPopover(title, buttonLabel ?: "", linkLabel ?: "", bodyText ?: "", linkText ?: "",
                if (mask and 128 != 0) -1 else imageResId)
    }

    /**
     * Assigned only when all sixteen lookups in onCreate succeed; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: TakeoverBinding
    /**
     * Its lambda ignores both arguments and does nothing. The same instance is created once per
     * activity and handed to every button of every popover.
     */
    val clickListener = ResultListener2 { _, _ -> }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated without a parent; the root is attached by setContentView only after all lookups
        // pass.
        val view = layoutInflater.inflate(LayoutRes.activity_popovers, null, false)

        // Each required view is looked up in turn; the first one missing is reported below
        var id = ViewIds.p_cta_link_button
        // A missing view gives null and leads to the throw below. A view of another class throws
        // ClassCastException at this cast.
        val ctaLinkButton = ComposeUtils.findViewByIdRecursive(id, view) as CustomTextView?
        if (ctaLinkButton != null) {
            id = ViewIds.p_cta_link_title
            // p_cta_link_title and p_double_cta_title only have to exist and are not kept, so the
            // binding gets fourteen views.
            if (ComposeUtils.findViewByIdRecursive(id, view) != null) {
                id = ViewIds.p_double_cta_button
                val doubleCtaButton = ComposeUtils.findViewByIdRecursive(id, view) as CustomTextView?
                if (doubleCtaButton != null) {
                    id = ViewIds.p_double_cta_title
                    if (ComposeUtils.findViewByIdRecursive(id, view) != null) {
                        id = ViewIds.p_grey_section_button
                        val greySectionButton = ComposeUtils.findViewByIdRecursive(id, view) as CustomTextView?
                        if (greySectionButton != null) {
                            id = ViewIds.p_grey_section_title
                            val greySectionTitle = ComposeUtils.findViewByIdRecursive(id, view) as CustomTextView?
                            if (greySectionTitle != null) {
                                id = ViewIds.p_image_cta_button
                                val imageCtaButton = ComposeUtils.findViewByIdRecursive(id, view) as CustomTextView?
                                if (imageCtaButton != null) {
                                    id = ViewIds.p_image_cta_link_button
                                    val imageCtaLinkButton = ComposeUtils.findViewByIdRecursive(id, view) as CustomTextView?
                                    if (imageCtaLinkButton != null) {
                                        id = ViewIds.p_image_cta_link_title
                                        val imageCtaLinkTitle = ComposeUtils.findViewByIdRecursive(id, view) as CustomTextView?
                                        if (imageCtaLinkTitle != null) {
                                            id = ViewIds.p_image_cta_title
                                            val imageCtaTitle = ComposeUtils.findViewByIdRecursive(id, view) as CustomTextView?
                                            if (imageCtaTitle != null) {
                                                id = ViewIds.p_image_double_cta_button
                                                val imageDoubleCtaButton = ComposeUtils.findViewByIdRecursive(id, view) as CustomTextView?
                                                if (imageDoubleCtaButton != null) {
                                                    id = ViewIds.p_image_double_cta_title
                                                    val imageDoubleCtaTitle = ComposeUtils.findViewByIdRecursive(id, view) as CustomTextView?
                                                    if (imageDoubleCtaTitle != null) {
                                                        id = ViewIds.p_image_grey_button
                                                        val imageGreyButton = ComposeUtils.findViewByIdRecursive(id, view) as CustomTextView?
                                                        if (imageGreyButton != null) {
                                                            id = ViewIds.p_image_grey_title
                                                            val imageGreyTitle = ComposeUtils.findViewByIdRecursive(id, view) as CustomTextView?
                                                            if (imageGreyTitle != null) {
                                                                id = ViewIds.p_single_cta
                                                                val singleCta = ComposeUtils.findViewByIdRecursive(id, view) as CustomTextView?
                                                                if (singleCta != null) {
                                                                    id = ViewIds.p_single_cta_button
                                                                    val singleCtaButton = ComposeUtils.findViewByIdRecursive(id, view) as CustomTextView?
                                                                    if (singleCtaButton != null) {
                                                                        // This is the same binding class Nudges uses, but
                                                                        // with a trailing 1. Its combined property names,
                                                                        // such as singleCta3OrGreySectionButton, are shared
                                                                        // with that screen.
                                                                        binding = TakeoverBinding(
                                                                            view as ConstraintLayout,
                                                                            ctaLinkButton, doubleCtaButton, greySectionButton, greySectionTitle,
                                                                            imageCtaButton, imageCtaLinkButton, imageCtaLinkTitle, imageCtaTitle,
                                                                            imageDoubleCtaButton, imageDoubleCtaTitle, imageGreyButton, imageGreyTitle,
                                                                            singleCta, singleCtaButton,
                                                                            1
                                                                        )

                                                                        setContentView(view)

                                                                        setTitle("Popovers")

                                                                        // Indices follow the on-screen list: CTA link 0,
                                                                        // double CTA 1, grey section 2, the property named
                                                                        // for the image CTA 3, image CTA link 4, image
                                                                        // double CTA 5, image grey 6 and single CTA 7.
                                                                        binding.pCtaLinkButton.setOnClickListener(PopoverClickListener(this, 0))
                                                                        binding.pDoubleCtaButton.setOnClickListener(PopoverClickListener(this, 1))
                                                                        binding.singleCta3OrGreySectionButton.setOnClickListener(PopoverClickListener(this, 2))
                                                                        binding.singleCtaDescOrImageCtaButton.setOnClickListener(PopoverClickListener(this, 3))
                                                                        binding.pImageCtaLinkButton.setOnClickListener(PopoverClickListener(this, 4))
                                                                        binding.doubleCta3OrImageDoubleCtaButton.setOnClickListener(PopoverClickListener(this, 5))
                                                                        binding.pImageGreyButton.setOnClickListener(PopoverClickListener(this, 6))
                                                                        binding.pSingleCtaButton.setOnClickListener(PopoverClickListener(this, 7))
                                                                        return
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * Each call builds and shows a new PopoverView with this activity as its context. An empty
     * string counts as an absent label, the same as the default.
     */
    fun showPopover(
        title: String,
        buttonLabel: String = "",
        linkLabel: String = "",
        bodyText: String = "",
        linkText: String = "",
        imageResId: Int = -1
    ) {
        val popover = PopoverView(this, 0)

        // -1 shows no image, 0 falls back to the launcher icon
        if (imageResId != -1) {
            // The image view is created only when an image was asked for. If imageResId is -1,
            // imageView is not set.
            popover.imageView = CircularImageView(popover.context)

            if (!TextUtils.isEmpty("")) popover.imageUrl = "" else popover.imageUrl = ""
            // Apart from -1 and 0, imageResId is used directly as the placeholder resource id. For
            // example, passing R-style id X makes X both the placeholder and the image shown.
            if (imageResId == 0) popover.placeholderResId = DrawableIds.ic_launcher else popover.placeholderResId = imageResId

            // Every image view gets the same fixed id, the one the popover's circular profile
            // image uses.
            popover.imageView.id = IdResources.dialog_circular_profile_image

            if (!TextUtils.isEmpty("")) ActionAttributeHandler.instance.loader.enqueue(ImageRequest(popover.context, popover.imageUrl, ImageBindingCallback(popover))) else popover.imageView.setImageResource(popover.placeholderResId)
        }
        // The header is always the fixed text. The caller's title argument becomes the description
        // instead.
        popover.title = "Header Title"
        popover.description = title

        // A non-empty buttonLabel selects the two-button form. In that form linkLabel, bodyText
        // and linkText are not used, and only the positive listener is set.
        if (!TextUtils.isEmpty(buttonLabel)) {
            popover.dualButtonTexts = arrayOf("Button label", "Button label")
            popover.positiveListener = clickListener
        } else {
            // In the single-button form the positive button always appears. The link, the
            // secondary description and the grey CTA each appear only when their text is
            // non-empty. Example: showPopover("t", linkLabel = "More") gives one button and a
            // link, with no body text or grey CTA.
            popover.positiveText = "Button label"
            popover.positiveListener = clickListener
            if (!TextUtils.isEmpty(linkLabel)) {
                popover.linkText = linkLabel
                popover.linkListener = clickListener
            }
            if (!TextUtils.isEmpty(bodyText)) popover.secondaryDescription = bodyText
            if (!TextUtils.isEmpty(linkText)) {
                // The third button is the grey section's call to action.
                popover.secondaryText = linkText
                popover.secondaryCtaListener = clickListener
            }
        }

        // The popover is shown only after all of its fields have been assigned.
        popover.show()
    }
}
