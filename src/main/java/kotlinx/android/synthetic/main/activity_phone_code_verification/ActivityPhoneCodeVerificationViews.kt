package kotlinx.android.synthetic.main.activity_phone_code_verification

import android.app.Activity
import android.widget.Button
import android.widget.TextView
import com.drarivia.android.careview.R
import com.drarivia.patternlib.hoopla.textinput.CareInputVerification

/** The views of layout activity_phone_code_verification, as the screens that show it name them. */
val Activity.textSentCodeTo: TextView get() = findViewById(R.id.textSentCodeTo)
val Activity.textInputVerification: CareInputVerification get() = findViewById(R.id.textInputVerification)
val Activity.buttonContinue: Button get() = findViewById(R.id.buttonContinue)
val Activity.buttonResend: Button get() = findViewById(R.id.buttonResend)
