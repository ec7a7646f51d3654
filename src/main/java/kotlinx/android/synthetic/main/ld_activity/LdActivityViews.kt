package kotlinx.android.synthetic.main.ld_activity

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.drarivia.android.careview.R

/** The views of layout ld_activity, as the screens that show it name them. */
val Activity.ldList: RecyclerView get() = findViewById(R.id.ldList)
