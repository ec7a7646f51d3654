/*
 * Handles clicks on a toggle button whose boolean state lives in the AttributeValueBoolean stored
 * as textView's tag. A click either flips that value, when the label check passes, or forces it to
 * false. It then restyles the clicked view to match and reports ATTRIBUTE_UPDATED with the
 * listener's mode to the fragment. Kind 0 checks the label against the clicked view's text. Any
 * other kind checks it against textView's own text but still restyles the clicked view.
 */
package app.attribute2

import android.view.View
import app.ui.resources.Drawables
import com.drarivia.patternlib.CustomTextView
import com.drarivia.patternlib.StyleResources
import com.drarivia.sdk.models.AttributeValueBoolean

 class BooleanToggleClickListener (val textView: CustomTextView, val fragment: AttributePageFragment,val mode: AttributeMode,val kind: Int) : View.OnClickListener {
        override fun onClick(view: View?) {
            // Both branches require textView's tag to be an AttributeValueBoolean and view to be a
            // non-null CustomTextView; the casts throw otherwise.
            when (kind) {
                0 -> {
                    // The value flips only when the stored label equals the clicked text. For
                    // example, false with a matching label becomes true, giving the grey primary
                    // style and the selected state, and a second click returns it to false with
                    // the transparent style.
                    if ((textView.getTag() as AttributeValueBoolean).mLabel == (view as CustomTextView).getText()) {
                        (textView.getTag() as AttributeValueBoolean?)!!.mValue =
                            !(textView.getTag() as AttributeValueBoolean?)!!.mValue
                        if ((textView.getTag() as AttributeValueBoolean?)!!.mValue) {
                            view.setTextAppearance(
                                fragment.context,
                                StyleResources.PrimaryButton_Small_Grey
                            )
                            view.setBackgroundResource(Drawables.primary_button_grey)
                            view.setSelected(true)
                        } else {
                            view.setTextAppearance(
                                fragment.context,
                                StyleResources.SecondaryButton_Small_Grey
                            )
                            view.setBackgroundResource(Drawables.primary_button_transparent)
                            view.setSelected(false)
                        }
                    } else {
                        (textView.getTag() as AttributeValueBoolean?)!!.mValue = false
                        // A label that does not match always clears the value, so the view shows
                        // the unselected style whatever its earlier state.
                        view.setTextAppearance(
                            fragment.context,
                            StyleResources.SecondaryButton_Small_Grey
                        )
                        view.setBackgroundResource(Drawables.primary_button_transparent)
                        view.setSelected(false)
                    }
                    // Runs after both outcomes, so the fragment is told of every click under the
                    // listener's mode.
                    fragment.updateEnabledState(
                        AttributePageEvent.ATTRIBUTE_UPDATED,
                        mode
                    )
                }
                else -> {
                    // These casts throw before any state changes if the tag or the view has the
                    // wrong type, and the second lets the lines below use view as a
                    // CustomTextView.
                    textView.getTag() as AttributeValueBoolean
                    view as CustomTextView
                    // Unlike kind 0, the label is compared with textView's own text, so the
                    // outcome does not depend on which view was clicked; only the restyling
                    // targets view.
                    if ((textView.getTag() as AttributeValueBoolean).mLabel == textView.getText()) {
                        (textView.getTag() as AttributeValueBoolean?)!!.mValue =
                            !(textView.getTag() as AttributeValueBoolean?)!!.mValue
                        if ((textView.getTag() as AttributeValueBoolean?)!!.mValue) {
                            (view as CustomTextView).setTextAppearance(
                                fragment.context,
                                StyleResources.PrimaryButton_Small_Grey
                            )
                            view.setBackgroundResource(Drawables.primary_button_grey)
                            view.setSelected(true)
                        } else {
                            view.setTextAppearance(
                                fragment.context,
                                StyleResources.SecondaryButton_Small_Grey
                            )
                            view.setBackgroundResource(Drawables.primary_button_transparent)
                            view.setSelected(false)
                        }
                    } else {
                        (textView.getTag() as AttributeValueBoolean?)!!.mValue = false
                        (view as CustomTextView).setTextAppearance(
                            fragment.context,
                            StyleResources.SecondaryButton_Small_Grey
                        )
                        view.setBackgroundResource(Drawables.primary_button_transparent)
                        view.setSelected(false)
                    }
                    fragment.updateEnabledState(
                        AttributePageEvent.ATTRIBUTE_UPDATED,
                        mode
                    )
                }
            }
        }

    }
