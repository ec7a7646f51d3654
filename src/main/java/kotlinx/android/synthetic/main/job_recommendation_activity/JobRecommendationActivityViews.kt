package kotlinx.android.synthetic.main.job_recommendation_activity

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import app.main.prematch.R

/** The views of layout job_recommendation_activity, as the screen that shows it names them. */
val Activity.listView: RecyclerView get() = findViewById(R.id.listView)
