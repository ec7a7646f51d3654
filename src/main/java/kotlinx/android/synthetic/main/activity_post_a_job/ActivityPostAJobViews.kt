package kotlinx.android.synthetic.main.activity_post_a_job

import android.app.Activity
import androidx.appcompat.widget.Toolbar
import com.drarivia.android.careview.R

/** The views of layout activity_post_a_job, as the screen that shows it names them. */
val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
