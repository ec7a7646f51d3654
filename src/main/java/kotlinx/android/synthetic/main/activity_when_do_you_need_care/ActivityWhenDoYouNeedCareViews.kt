package kotlinx.android.synthetic.main.activity_when_do_you_need_care

import android.app.Activity
import android.widget.ImageView
import com.drarivia.android.careview.R

/** The views of layout activity_when_do_you_need_care, as the screen that shows it names them. */
val Activity.eicon: ImageView get() = findViewById(R.id.eicon)
