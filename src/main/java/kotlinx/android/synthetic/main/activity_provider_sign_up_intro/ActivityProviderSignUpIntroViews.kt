package kotlinx.android.synthetic.main.activity_provider_sign_up_intro

import android.app.Activity
import android.widget.ImageView
import com.drarivia.android.careview.R
import com.drarivia.enrollment.hoopla.SignUpIntroView

/** The views of layout activity_provider_sign_up_intro, as the screens that show it name them. */
val Activity.back_arrow: ImageView get() = findViewById(R.id.back_arrow)
val Activity.sign_up: SignUpIntroView get() = findViewById(R.id.sign_up)
