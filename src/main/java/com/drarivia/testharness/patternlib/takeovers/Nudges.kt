/*
 * Test screen that lists nudge variants and shows a nudge bottom sheet on request. onCreate
 * requires sixteen views and keeps fourteen of them in a TakeoverBinding. It then shows the layout
 * and gives eight buttons a NudgeClickListener with indices 0 to 7. showNudge builds a
 * NudgeBottomSheetDialog from an image and texts and shows it through the activity's
 * supportFragmentManager. The companion lets other code start the screen and lets Java callers
 * reach showNudge with nullable texts. If any required view is missing, onCreate throws before any
 * content is set.
 */
package com.drarivia.testharness.patternlib.takeovers

import android.content.Intent
import android.content.Context
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import com.drarivia.patternlib.CustomTextView
import com.drarivia.patternlib.NudgeBottomSheetDialog
import com.drarivia.testharness.patternlib.TestHarnessBaseActivity
import databinding.TakeoverBinding
import app.capture.GuidelinesClickListener
import app.ui.ids.LayoutRes
import app.ui.ids.ViewIds
import app.testharness.listeners.NudgeClickListener
import app.util.compose.ComposeUtils

class Nudges : TestHarnessBaseActivity() {
    companion object {
        /**
         * Starts this screen with a plain explicit intent that carries no extras or flags, using
         * the caller's context as it is.
         */
        fun show(context: Context) {
            context.startActivity(Intent(context, Nudges::class.java))
        }

        /**
         * showNudge for the Java listener: a null text takes showNudge's default (""); mask names
         * the texts left at their defaults.
         */
        @JvmStatic
        fun showNudgeWithDefaults(
            nudges: Nudges,
            imageResId: Int,
            cta: String,
            subtitle: String?,
            message: String?,
            secondaryCta: String?,
            mask: Int
        ) {
            // cta is a non-null Kotlin parameter, so a Java caller passing null for it fails on
            // entry. A null subtitle, message or secondaryCta becomes an empty string, the same as
            // showNudge's defaults.
            nudges.showNudge(imageResId, cta, subtitle ?: "", message ?: "", secondaryCta ?: "")
        }
    }

    /**
     * Set only when all sixteen lookups in onCreate succeed; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: TakeoverBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // No parent is given, so nothing is attached until setContentView below.
        val view = layoutInflater.inflate(LayoutRes.activity_nudges, null, false)

        // Each required view is looked up in turn; the first one missing is reported below
        var id = ViewIds.n_double_cta_3_button
        val doubleCta3Button = ComposeUtils.findViewByIdRecursive(id, view) as CustomTextView?
        if (doubleCta3Button != null) {
            id = ViewIds.n_double_cta_3_title
            // The two double-CTA titles are only checked for presence and are not kept. So sixteen
            // views must exist, but the binding receives fourteen.
            if (ComposeUtils.findViewByIdRecursive(id, view) != null) {
                id = ViewIds.n_double_cta_body_button
                val doubleCtaBodyButton = ComposeUtils.findViewByIdRecursive(id, view) as CustomTextView?
                if (doubleCtaBodyButton != null) {
                    id = ViewIds.n_double_cta_body_title
                    if (ComposeUtils.findViewByIdRecursive(id, view) != null) {
                        id = ViewIds.n_double_cta_button
                        val doubleCtaButton = ComposeUtils.findViewByIdRecursive(id, view) as CustomTextView?
                        if (doubleCtaButton != null) {
                            id = ViewIds.n_double_cta_link_button
                            val doubleCtaLinkButton = ComposeUtils.findViewByIdRecursive(id, view) as CustomTextView?
                            if (doubleCtaLinkButton != null) {
                                id = ViewIds.n_double_cta_link_title
                                val doubleCtaLinkTitle = ComposeUtils.findViewByIdRecursive(id, view) as CustomTextView?
                                if (doubleCtaLinkTitle != null) {
                                    id = ViewIds.n_double_cta_title
                                    val doubleCtaTitle = ComposeUtils.findViewByIdRecursive(id, view) as CustomTextView?
                                    if (doubleCtaTitle != null) {
                                        id = ViewIds.n_single_cta_3_button
                                        val singleCta3Button = ComposeUtils.findViewByIdRecursive(id, view) as CustomTextView?
                                        if (singleCta3Button != null) {
                                            id = ViewIds.n_single_cta_3_title
                                            val singleCta3Title = ComposeUtils.findViewByIdRecursive(id, view) as CustomTextView?
                                            if (singleCta3Title != null) {
                                                id = ViewIds.n_single_cta_button
                                                val singleCtaButton = ComposeUtils.findViewByIdRecursive(id, view) as CustomTextView?
                                                if (singleCtaButton != null) {
                                                    id = ViewIds.n_single_cta_desc_button
                                                    val singleCtaDescButton = ComposeUtils.findViewByIdRecursive(id, view) as CustomTextView?
                                                    if (singleCtaDescButton != null) {
                                                        id = ViewIds.n_single_cta_desc_title
                                                        val singleCtaDescTitle = ComposeUtils.findViewByIdRecursive(id, view) as CustomTextView?
                                                        if (singleCtaDescTitle != null) {
                                                            id = ViewIds.n_single_cta_link_button
                                                            val singleCtaLinkButton = ComposeUtils.findViewByIdRecursive(id, view) as CustomTextView?
                                                            if (singleCtaLinkButton != null) {
                                                                id = ViewIds.n_single_cta_link_title
                                                                val singleCtaLinkTitle = ComposeUtils.findViewByIdRecursive(id, view) as CustomTextView?
                                                                if (singleCtaLinkTitle != null) {
                                                                    id = ViewIds.n_single_cta_title
                                                                    val singleCtaTitle = ComposeUtils.findViewByIdRecursive(id, view) as CustomTextView?
                                                                    if (singleCtaTitle != null) {
                                                                        // The views are passed in the order the
                                                                        // TakeoverBinding constructor takes them. The
                                                                        // trailing 0 differs from the 1 that Popovers passes
                                                                        // to the same class.
                                                                        binding = TakeoverBinding(
                                                                            view as ConstraintLayout,
                                                                            doubleCta3Button, doubleCtaBodyButton, doubleCtaButton, doubleCtaLinkButton,
                                                                            doubleCtaLinkTitle, doubleCtaTitle, singleCta3Button, singleCta3Title,
                                                                            singleCtaButton, singleCtaDescButton, singleCtaDescTitle, singleCtaLinkButton,
                                                                            singleCtaLinkTitle, singleCtaTitle,
                                                                            0
                                                                        )

                                                                        setContentView(view)

                                                                        setTitle("Nudges")

                                                                        // Indices 0 to 3 go to the double-CTA buttons in
                                                                        // this order: the 3 variant, body, plain and link.
                                                                        // Each listener gets this activity and its index.
                                                                        binding.doubleCta3OrImageDoubleCtaButton.setOnClickListener(NudgeClickListener(this, 0))
                                                                        binding.doubleCtaBodyButton.setOnClickListener(NudgeClickListener(this, 1))
                                                                        binding.doubleCtaButton.setOnClickListener(NudgeClickListener(this, 2))
                                                                        binding.doubleCtaLinkButton.setOnClickListener(NudgeClickListener(this, 3))
                                                                        // singleCta3OrGreySectionButton gets index 4 and the
                                                                        // single-link button, which the binding does not name,
                                                                        // gets index 7.
                                                                        binding.singleCta3OrGreySectionButton.setOnClickListener(NudgeClickListener(this, 4))
                                                                        // Index 5 is the plain single-CTA button. Index 6
                                                                        // goes to the binding property named for the
                                                                        // description or image CTA button.
                                                                        binding.singleCtaButton.setOnClickListener(NudgeClickListener(this, 5))
                                                                        binding.singleCtaDescOrImageCtaButton.setOnClickListener(NudgeClickListener(this, 6))
                                                                        singleCtaLinkButton.setOnClickListener(NudgeClickListener(this, 7))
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
     * Each call creates a new dialog, and none is kept after showing. The defaults let Kotlin
     * callers pass only the image and the main CTA text.
     */
    fun showNudge(
        imageResId: Int,
        cta: String,
        subtitle: String = "",
        message: String = "",
        secondaryCta: String = ""
    ) {
        val bottomSheetNudge = NudgeBottomSheetDialog()
        // One GuidelinesClickListener, built with the dialog and 24, is shared by the primary CTA,
        // the secondary CTA and the cancel callback.
        val listener = GuidelinesClickListener(bottomSheetNudge, 24)

        bottomSheetNudge.apply {
            // Inside apply, an unqualified imageResId, message or subtitle would resolve to the
            // parameter, which cannot be assigned. this. selects the dialog's property.
            this.imageResId = imageResId
            // The title is a fixed string. Only the image, the two CTA texts, the message and the
            // subtitle come from the caller, and empty texts are passed on without any check here.
            title = "You probably haven't heard of them."
            ctaText = cta
            ctaListener = listener
            secondaryCtaText = secondaryCta
            secondaryCtaListener = listener
            this.message = message
            this.subtitle = subtitle
            cancelListener = listener
        }

        // The tag names the sheet in the fragment manager. isCancelable is set to false only after
        // show() has been called.
        bottomSheetNudge.show(supportFragmentManager, "Bottom Sheet Nudge")
        bottomSheetNudge.isCancelable = false
    }
}
