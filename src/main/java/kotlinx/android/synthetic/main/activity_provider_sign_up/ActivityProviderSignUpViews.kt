/*
 * Gives an activity that shows the provider sign-up layout one extension property per view, each
 * calling findViewById with the imported R's id on every read and casting the result to the
 * declared type.
 */
package kotlinx.android.synthetic.main.activity_provider_sign_up

import android.app.Activity
import android.widget.Button
import android.widget.TextView
import com.drarivia.android.careview.R
import com.drarivia.patternlib.hoopla.SelectionPillsLayout
import com.drarivia.patternlib.hoopla.textinput.CareTextInput

/** The views of layout activity_provider_sign_up, as the screens that show it name them. */
val Activity.textInputPhone: CareTextInput get() = findViewById(R.id.textInputPhone)
val Activity.textInputEmail: CareTextInput get() = findViewById(R.id.textInputEmail)
val Activity.textInputBirthDay: CareTextInput get() = findViewById(R.id.textInputBirthDay)
val Activity.genderSelector: SelectionPillsLayout get() = findViewById(R.id.genderSelector)
/**
 * hdyhau is typed as TextView here, as in the account-creation accessors.
 */
val Activity.hdyhau: TextView get() = findViewById(R.id.hdyhau)
val Activity.buttonContinue: Button get() = findViewById(R.id.buttonContinue)
