package kotlinx.android.synthetic.main.activity_provider_bio_title

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.drarivia.android.careview.R

/** The views of layout activity_provider_bio_title, as the screen that shows it names them. */
val Activity.bio_title: EditText get() = findViewById(R.id.bio_title)
val Activity.counter: TextView get() = findViewById(R.id.counter)
val Activity.buttonCreateBio: Button get() = findViewById(R.id.buttonCreateBio)
val Activity.back: View get() = findViewById(R.id.back)
