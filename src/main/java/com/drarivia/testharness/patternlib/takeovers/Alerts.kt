/*
 * Shows a test screen of four alert buttons, each paired with a title view. onCreate inflates the
 * layout and looks up the eight text views one after another. It wraps them in a
 * HooplaAvatarBinding, shows the layout, and wires buttons 1 to 4 to AlertClickListener with
 * indices 0 to 3. If a view is absent, the screen is never shown and onCreate throws instead. The
 * binding field is usable only after that path completes.
 */
package com.drarivia.testharness.patternlib.takeovers

import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import avatarbinding.HooplaAvatarBinding
import com.drarivia.patternlib.CustomTextView
import com.drarivia.testharness.patternlib.TestHarnessBaseActivity
import app.ui.ids.LayoutRes
import app.ui.ids.ViewIds
import app.testharness.listeners.AlertClickListener
import app.util.compose.ComposeUtils

class Alerts : TestHarnessBaseActivity() {
    companion object Tags {
        @JvmField val Companion = app.ui.resources.AdditionalSelectorsTag(0)
    }

    /**
     * Assigned only on onCreate's success path; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: HooplaAvatarBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout is inflated with no parent and is not attached. The root comes back unchanged
        // and is given to setContentView only once every view has been found.
        val view = layoutInflater.inflate(LayoutRes.activity_alerts, null, false)

        // Each required view is looked up in turn; the first one missing is reported below
        var id = ViewIds.alerts_1_btn
        // The nullable cast turns a missing view into null, which leads to the throw. A view of a
        // different class throws ClassCastException here instead.
        val alerts1Btn = ComposeUtils.findViewByIdRecursive(id, view) as CustomTextView?
        if (alerts1Btn != null) {
            id = ViewIds.alerts_1_title
            val alerts1Title = ComposeUtils.findViewByIdRecursive(id, view) as CustomTextView?
            if (alerts1Title != null) {
                id = ViewIds.alerts_2_btn
                val alerts2Btn = ComposeUtils.findViewByIdRecursive(id, view) as CustomTextView?
                if (alerts2Btn != null) {
                    id = ViewIds.alerts_2_title
                    val alerts2Title = ComposeUtils.findViewByIdRecursive(id, view) as CustomTextView?
                    if (alerts2Title != null) {
                        id = ViewIds.alerts_3_btn
                        val alerts3Btn = ComposeUtils.findViewByIdRecursive(id, view) as CustomTextView?
                        if (alerts3Btn != null) {
                            id = ViewIds.alerts_3_title
                            val alerts3Title = ComposeUtils.findViewByIdRecursive(id, view) as CustomTextView?
                            if (alerts3Title != null) {
                                id = ViewIds.alerts_4_btn
                                val alerts4Btn = ComposeUtils.findViewByIdRecursive(id, view) as CustomTextView?
                                if (alerts4Btn != null) {
                                    id = ViewIds.alerts_4_title
                                    val alerts4Title = ComposeUtils.findViewByIdRecursive(id, view) as CustomTextView?
                                    if (alerts4Title != null) {
                                        // The cast requires the layout's root to be a
                                        // ConstraintLayout. The trailing 1 is passed through as
                                        // given.
                                        binding = HooplaAvatarBinding(
                                            view as ConstraintLayout,
                                            alerts1Btn, alerts1Title, alerts2Btn, alerts2Title,
                                            alerts3Btn, alerts3Title, alerts4Btn, alerts4Title,
                                            1
                                        )

                                        setContentView(view)

                                        setTitle("Alerts Rolldown")

                                        // The indices follow the button numbers minus one, so the
                                        // listener receives 0 for the first alert and 3 for the
                                        // fourth.
                                        binding.alerts1Btn.setOnClickListener(AlertClickListener(this, 0))
                                        binding.alerts2Btn.setOnClickListener(AlertClickListener(this, 1))
                                        binding.alerts3Btn.setOnClickListener(AlertClickListener(this, 2))
                                        binding.alerts4Btn.setOnClickListener(AlertClickListener(this, 3))
                                        return
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. id still holds the id of that lookup, because
        // it is reassigned just before each search. For example, if alerts_3_btn is absent, the
        // message carries the resource name of alerts_3_btn. getResourceName throws
        // Resources.NotFoundException if the id has no name.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
