package kotlinx.android.synthetic.main.cm_discussion_fragment.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.drarivia.community.R

// The views of cm_discussion_fragment, looked up in the inflated view as Kotlin's synthetic accessors would.

val View.recyclerview: RecyclerView get() = findViewById(R.id.recyclerview)
val View.progress_indicator: View get() = findViewById(R.id.progress_indicator)
val View.progress_bar: View get() = findViewById(R.id.progress_bar)
