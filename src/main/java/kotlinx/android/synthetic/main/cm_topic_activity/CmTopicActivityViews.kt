package kotlinx.android.synthetic.main.cm_topic_activity

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.drarivia.android.careview.R

/** The views of layout cm_topic_activity, as the screens that show it name them. */
val Activity.rvTopics: RecyclerView get() = findViewById(R.id.rvTopics)
