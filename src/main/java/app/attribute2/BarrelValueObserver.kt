/*
 * Handles navigationState values from a barrel dialog: 1 calls the activity's focusPreviousInput
 * and 2 its focusNextInput, passing the returned value to updateNavigationButtons; other values,
 * null, or a null activity do nothing.
 */
package app.attribute2

import androidx.lifecycle.Observer
import app.base.BaseActivity
import com.drarivia.patternlib.BarrelSelectorDialog
import kotlin.jvm.internal.Ref

class BarrelValueObserver(
    private val fragment: AttributePageFragment,
    private val dialogRef: Ref.ObjectRef<BarrelSelectorDialog?>,
    private val mode: Int
) : Observer<Int?> {
    override fun onChanged(value: Int?) {
        (fragment.activity as BaseActivity?)?.let { activity ->
            when (value) {
                1 -> dialogRef.element?.updateNavigationButtons(
                    activity.focusPreviousInput()
                )

                2 -> dialogRef.element?.updateNavigationButtons(
                    activity.focusNextInput()
                )
            }
        }
    }
}
