package kotlinx.android.synthetic.main.ld_mode_activity

import android.app.Activity
import android.widget.Button
import com.drarivia.android.careview.R

/** The views of layout ld_mode_activity, as the screen that shows it names them. */
val Activity.development: Button get() = findViewById(R.id.development)
val Activity.production: Button get() = findViewById(R.id.production)
