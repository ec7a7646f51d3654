package kotlinx.android.synthetic.main.activity_provider_profile_complete

import android.app.Activity
import android.widget.Button
import com.drarivia.android.careview.R

/** The views of layout activity_provider_profile_complete, as the screen that shows it names them. */
val Activity.buttonContinue: Button get() = findViewById(R.id.buttonContinue)
