package kotlinx.android.synthetic.main.activity_provider_sign_up_matching_nearby

import android.app.Activity
import android.widget.Button
import com.drarivia.android.careview.R
import com.drarivia.common.ui.hoopla.ShowLocationView

/** The views of layout activity_provider_sign_up_matching_nearby, as the screen that shows it names them. */
val Activity.map: ShowLocationView get() = findViewById(R.id.map)
val Activity.buttonCreateProfile: Button get() = findViewById(R.id.buttonCreateProfile)
