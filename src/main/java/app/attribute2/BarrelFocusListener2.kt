/*
 * Opens a barrel selector dialog when an attribute field gains focus, and closes it when focus
 * leaves a view tagged for dismissal. The mode picks the attribute kind: 0 is a date-time range, 1
 * an integer, and anything else a list. Each branch casts attribute and extra to match, so a
 * mismatched pair throws ClassCastException. It then stores a new dialog in the shared dialogRef
 * and subscribes observers to the dialog's LiveData, with the fragment as lifecycle owner. Last,
 * it sets the dialog's navigation buttons.
 */
package app.attribute2

import app.attributes.AttributeListBinder as AttributeValueListRenderer
import android.view.View
import app.base.BaseActivity
import com.drarivia.patternlib.BarrelSelectorDialog
import com.drarivia.patternlib.CustomTextView
import com.drarivia.patternlib.IdResources
import com.drarivia.patternlib.NavigationItem
import com.drarivia.sdk.models.Attribute
import com.drarivia.sdk.models.AttributeValueDateTimeRange
import com.drarivia.sdk.models.AttributeValueInteger
import com.drarivia.sdk.models.AttributeValueList
import kotlin.jvm.internal.Ref

/**
 * dialogRef is a shared holder, so the dialog created on focus here is the same one that
 * BarrelValueObserver and the later dismiss call reach.
 */
class BarrelFocusListener2(
    private val dialogRef: Ref.ObjectRef<BarrelSelectorDialog?>,
    private val owner: AttributeItem,
    private val fragment: AttributePageFragment,
    private val attribute: Attribute,
    private val navigationItem: NavigationItem,
    private val extra: Any,
    private val mode: Int,
) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        when (mode) {
            0 -> {
                // These bare casts smart-cast attribute and extra for the rest of the branch, so
                // no further casts are needed below.
                attribute as AttributeValueDateTimeRange
                extra as CustomTextView
                if (hasFocus) {
                    // Each focus gain builds a fresh dialog and replaces whatever dialogRef held
                    // before.
                    dialogRef.element = DateTimeAttributeHandler.buildTimeBarrelDialog(
                        fragment, attribute, true
                    )

                    // Observing with the fragment as LifecycleOwner makes LiveData deliver only
                    // while the fragment is at least started, and removes the observer when it is
                    // destroyed.
                    dialogRef.element?.resultData?.observe(
                        fragment,
                        DateTimeRangeObserver(
                            attribute,
                            navigationItem,
                            2
                        )
                    )
                    dialogRef.element?.navigationState?.observe(
                        fragment,
                        BarrelValueObserver(
                            fragment,
                            dialogRef,
                            2
                        )
                    )
                    // Only the date-time range branch watches comparisonResult; owner must be a
                    // DateTimeAttributeHandler here, or the cast throws.
                    dialogRef.element?.comparisonResult?.observe(
                        fragment,
                        DateRangeToggleObserver(
                            dialogRef,
                            owner as DateTimeAttributeHandler,
                            attribute,
                            extra,
                            1
                        )
                    )
                    // If the activity is null or updateKeyboardNavigation returns null, 100 is
                    // passed instead.
                    dialogRef.element?.updateNavigationButtons(
                        (fragment.activity as BaseActivity?)?.updateKeyboardNavigation(
                            navigationItem
                        )
                            ?: 100
                    )
                } else if (v?.getTag(IdResources.dismiss_barrel_dialog) as Boolean? == true) {
                    // On focus loss the dialog is dismissed only when the view's
                    // dismiss_barrel_dialog tag is true; a missing or false tag leaves it open.
                    dialogRef.element?.dismiss()
                }
            }

            1 -> {
                attribute as AttributeValueInteger
                extra as AttributeMode
                if (hasFocus) {
                    // The integer and list branches both observe results with
                    // AttributeUpdateObserver. They differ only in the dialog factory and in the
                    // mode passed: 0 here, 2 for lists.
                    dialogRef.element =
                        IntegerAttributeRow.createBarrelSelectorDialog(fragment, attribute)
                    dialogRef.element?.resultData?.observe(
                        fragment,
                        AttributeUpdateObserver(
                            navigationItem,
                            fragment,
                            extra,
                            0
                        )
                    )
                    dialogRef.element?.navigationState?.observe(
                        fragment,
                        BarrelValueObserver(
                            fragment,
                            dialogRef,
                            4
                        )
                    )
                    dialogRef.element?.updateNavigationButtons(
                        (fragment.activity as BaseActivity?)?.updateKeyboardNavigation(
                            navigationItem
                        )
                            ?: 100
                    )
                } else if (v?.getTag(IdResources.dismiss_barrel_dialog) as Boolean? == true) {
                    dialogRef.element?.dismiss()
                }
            }

            else -> {
                attribute as AttributeValueList
                extra as AttributeMode
                if (hasFocus) {
                    dialogRef.element =
                        AttributeValueListRenderer.showBarrelSelector(fragment, attribute)

                    dialogRef.element?.resultData?.observe(
                        fragment,
                        AttributeUpdateObserver(
                            navigationItem,
                            fragment,
                            extra,
                            2
                        )
                    )
                    dialogRef.element?.navigationState?.observe(
                        fragment,
                        BarrelValueObserver(
                            fragment,
                            dialogRef,
                            6
                        )
                    )
                    dialogRef.element?.updateNavigationButtons(
                        (fragment.activity as BaseActivity?)?.updateKeyboardNavigation(
                            navigationItem
                        )
                            ?: 100
                    )
                } else if (v?.getTag(IdResources.dismiss_barrel_dialog) as Boolean? == true) {
                    dialogRef.element?.dismiss()
                }
            }
        }
    }
}
