/*
 * Builds the "Fields" menu screen. It inflates the layout, finds three NavigationItem views by
 * recursive id search and wraps them with the root in a DualLargeButtonBinding. It then shows the
 * root and gives each item its own FieldsSelectorClickListener. The lookups are nested like a
 * chain, so a missing item stops the chain and onCreate throws with that item's resource name. The
 * binding is assigned before any listener is attached.
 */
package com.drarivia.testharness.patternlib.fields

import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import app.db.DualLargeButtonBinding
import app.ui.ids.LayoutRes
import app.ui.ids.ViewIds
import app.util.compose.ComposeUtils
import com.drarivia.patternlib.NavigationItem
import com.drarivia.testharness.patternlib.TestHarnessBaseActivity
import fields.FieldsSelectorClickListener

public
class FieldsSelector : TestHarnessBaseActivity() {

    /**
     * The companion is empty, so this class provides no start helper and must be launched some
     * other way.
     */
    companion object {}

    lateinit var binding: DualLargeButtonBinding

    public override
    fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The root is inflated detached, with a null parent and attachToRoot false, and becomes
        // the content view only after all three items are found.
        val inflate = this.layoutInflater.inflate(LayoutRes.activity_fields_selector, null, false)
        // Id of the view being looked up, reported if it is missing
        var missingViewId = ViewIds.navigation_additional_fields
        val navigationAdditionalFields =
            ComposeUtils.findViewByIdRecursive(ViewIds.navigation_additional_fields, inflate) as NavigationItem?
        if (navigationAdditionalFields != null) {
            missingViewId = ViewIds.navigation_basic_fields
            val navigationBasicFields =
                ComposeUtils.findViewByIdRecursive(ViewIds.navigation_basic_fields, inflate) as NavigationItem?
            if (navigationBasicFields != null) {
                missingViewId = ViewIds.navigation_onboarding_fields
                val navigationOnboardingFields =
                    ComposeUtils.findViewByIdRecursive(ViewIds.navigation_onboarding_fields, inflate) as NavigationItem?
                if (navigationOnboardingFields != null) {
                    // The arguments are positional and must follow the constructor's parameter
                    // order, including the trailing integer, which is passed as is.
                    this.binding = DualLargeButtonBinding(
                        inflate as ConstraintLayout,
                        navigationAdditionalFields as NavigationItem,
                        navigationBasicFields as NavigationItem,
                        navigationOnboardingFields as NavigationItem,
                        12
                    )
                    this.setContentView(this.binding.rootLayout())
                    this.title = "Fields"
                    // Each item gets its own listener with a distinct index, 0 for basic, 1 for
                    // additional and 2 for onboarding fields; the listener uses that index to pick
                    // the target, so the numbers must stay unique and matched to their items.
                    binding.navigationBasicFields.setOnClickListener(
                        FieldsSelectorClickListener(this, 0)
                    );
                    binding.navigationOnboardingFields.setOnClickListener(
                        FieldsSelectorClickListener(this, 2)
                    );
                    binding.navigationAdditionalFields.setOnClickListener(
                        FieldsSelectorClickListener(this, 1)
                    );
                    return
                }
            }
        }
        // This line is reached only when one lookup returned null. missingViewId then holds that
        // lookup's id, which getResourceName renders by name.
        throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(missingViewId)}")
    }

}
