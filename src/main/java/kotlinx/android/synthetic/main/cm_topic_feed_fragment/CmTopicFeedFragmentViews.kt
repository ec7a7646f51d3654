package kotlinx.android.synthetic.main.cm_topic_feed_fragment

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.drarivia.android.careview.R

/** The views of layout cm_topic_feed_fragment, as the screens that show it name them. */
val Activity.topic_feed_recyclerview: RecyclerView get() = findViewById(R.id.topic_feed_recyclerview)
val Activity.error_layout: View get() = findViewById(R.id.error_layout)
