package kotlinx.android.synthetic.main.on_demand_buc_dialog.view

import android.view.View
import android.widget.TextView
import com.drarivia.android.careview.R

// The views of on_demand_buc_dialog, looked up in the inflated view as Kotlin's synthetic accessors would.

val View.on_demand_buc_item_label1: TextView get() = findViewById(R.id.on_demand_buc_item_label1)
val View.on_demand_buc_item_cta: View get() = findViewById(R.id.on_demand_buc_item_cta)
val View.on_demand_buc_link: View get() = findViewById(R.id.on_demand_buc_link)
