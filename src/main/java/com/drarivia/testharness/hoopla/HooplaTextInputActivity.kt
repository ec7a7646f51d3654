/*
 * Shows the text input test screen. onCreate inflates the layout, looks up ten input views one
 * after another, and builds a binding from the root and those views. It then configures each
 * field: enabled state, input type, validator, and for the autocomplete field a callback and a
 * LiveData observer. The configuration reaches the views only through the binding, so the binding
 * must be assigned before any of it runs. A missing view ends creation with an exception naming
 * its resource ID.
 */
package com.drarivia.testharness.hoopla

import android.content.Intent
import android.content.Context
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.LinearLayout
import bindings.TutorialHost
import com.drarivia.patternlib.hoopla.textinput.CareAutoCompleteTextInput
import com.drarivia.patternlib.hoopla.textinput.CareInputVerification
import com.drarivia.patternlib.hoopla.textinput.CareTextInput
import com.drarivia.testharness.patternlib.TestHarnessBaseActivity
import app.ui.ids.LayoutRes
import app.ui.ids.ViewIds
import app.attribute.TextInputObserver
import app.ui.PlacesPredictionFilter
import app.ui.resources.Drawables
import app.ui.resources.StringRes2
import app.datemask.CreditCardValidator
import app.datemask.NameValidator
import app.datemask.TypedInputValidator
import app.util.compose.ComposeUtils.Companion.findViewByIdRecursive

class HooplaTextInputActivity : TestHarnessBaseActivity() {
  /**
   * This is assigned in onCreate only when every lookup succeeds. The failure path throws instead
   * and leaves it uninitialized.
   */
  private lateinit var binding: TutorialHost

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    val view1: View = layoutInflater.inflate(LayoutRes.activity_hoopla_text_input, null)

    // id is reassigned before each of the ten lookups, in order from textInputAutoComplete to
    // textInputVerification. For example, if textInputEmail is missing, id holds it and the
    // exception names it.
    var id = ViewIds.textInputAutoComplete
    val view2 = findViewByIdRecursive(id, view1) as CareAutoCompleteTextInput?
    if (view2 != null) {
      id = ViewIds.textInputBirthDay
      val view3 = findViewByIdRecursive(id, view1) as CareTextInput?
      if (view3 != null) {
        id = ViewIds.textInputCC
        val view4 = findViewByIdRecursive(id, view1) as CareTextInput?
        if (view4 != null) {
          id = ViewIds.textInputDisabled
          val view5 = findViewByIdRecursive(id, view1) as CareTextInput?
          if (view5 != null) {
            id = ViewIds.textInputEmail
            val view6 = findViewByIdRecursive(id, view1) as CareTextInput?
            if (view6 != null) {
              id = ViewIds.textInputName
              val view7 = findViewByIdRecursive(id, view1) as CareTextInput?
              if (view7 != null) {
                id = ViewIds.textInputPassword
                val view8 = findViewByIdRecursive(id, view1) as CareTextInput?
                if (view8 != null) {
                  id = ViewIds.textInputPhone
                  val view9 = findViewByIdRecursive(id, view1) as CareTextInput?
                  if (view9 != null) {
                    id = ViewIds.textInputSSN
                    val view10 = findViewByIdRecursive(id, view1) as CareTextInput?
                    if (view10 != null) {
                      id = ViewIds.textInputVerification
                      val view11 = findViewByIdRecursive(id, view1) as CareInputVerification?
                      if (view11 != null) {
                        // The root is cast to LinearLayout, so a layout with any other root type
                        // fails here with a ClassCastException.
                        val linearLayout = view1 as LinearLayout
                        this.binding =
                          TutorialHost(
                            linearLayout,
                            view2,
                            view3,
                            view4,
                            view5,
                            view6,
                            view7,
                            view8,
                            view9,
                            view10,
                            view11
                          )
                        this.setContentView(linearLayout)
                        // The title is resolved to text first and then set as a CharSequence.
                        var title = this.getString(StringRes2.text_input_ni_title)
                        // After the title, the fields are set up. Only the name and email fields
                        // get an explicit input type; the rest keep the type they were inflated
                        // with. Every field except the disabled and autocomplete ones gets a
                        // validator, and the TypedInputValidator instances differ only in the
                        // number passed.
                        this.setTitle(title)
                        (this.binding.disabledInput as CareTextInput).setEnabled(false)
                        (this.binding.disabledInput as CareTextInput).setEndIconDrawable(Drawables.ic_add_button)
                        (this.binding.nameInput as CareTextInput).textInputEditText.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS)
                        (this.binding.nameInput as CareTextInput).setValidator(NameValidator())
                        (this.binding.emailInput as CareTextInput).textInputEditText.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
                        (this.binding.emailInput as CareTextInput).setValidator(TypedInputValidator(2))
                        (this.binding.phoneInput as CareTextInput).setValidator(TypedInputValidator(4))
                        (this.binding.ssnInput as CareTextInput).setValidator(TypedInputValidator(5))
                        (this.binding.birthDayInput as CareTextInput).setValidator(TypedInputValidator(0))
                        (this.binding.ccInput as CareTextInput).setValidator(CreditCardValidator())
                        (this.binding.passwordInput as CareTextInput).setValidator(TypedInputValidator(3))
                        (this.binding.verificationInput as CareInputVerification).setValidator(TypedInputValidator(6))
                        // The autocomplete field gets a callback built from this activity. Its
                        // text LiveData is observed with the activity as lifecycle owner, so the
                        // observer gets updates only while the activity is at least started and is
                        // removed when it is destroyed.
                        var textObserver = binding.autoCompleteInput as CareAutoCompleteTextInput
                        textObserver.callback = PlacesPredictionFilter(this, 1)
                        textObserver.textLiveData.observe(
                          this,
                          TextInputObserver()
                        )
                        // Returning here skips the throw, which runs only after a failed lookup.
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

    val resourceName = view1.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $resourceName")
  }

  companion object {
      fun start(context: Context) {
          context.startActivity(Intent(context, HooplaTextInputActivity::class.java))
      }
  }
}
