package kotlinx.android.synthetic.main.activity_type_of_care

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.drarivia.android.careview.R

/** The views of layout activity_type_of_care, as the screens that show it name them. */
val Activity.recycler_view: RecyclerView get() = findViewById(R.id.recycler_view)
