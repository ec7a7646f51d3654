package kotlinx.android.synthetic.main.activity_provider_sign_up_password

import android.app.Activity
import android.widget.Button
import com.drarivia.android.careview.R

/** The views of layout activity_provider_sign_up_password, as the screens that show it name them. */
val Activity.buttonCreateAccount: Button get() = findViewById(R.id.buttonCreateAccount)
