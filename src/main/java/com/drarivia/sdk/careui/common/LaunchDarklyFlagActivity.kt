/*
 * Shows every possible value of a single feature flag, one per row, with an indicator marking the
 * row that matches the flag's current value. The flag comes from the "flagItem" intent extra on
 * first launch and from the saved state after recreation. onSaveInstanceState writes it back under
 * the same key. The screen reuses the flag list layouts and hides the key column.
 */
package com.drarivia.sdk.careui.common

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.sdk.R
import app.core.sdk.general.abmanagers.FeatureFlagItem
import app.base.BaseActivity
import app.core.sdk.ui.common.FlagValueClickListener
import kotlinx.android.synthetic.main.ld_activity.*

class LaunchDarklyFlagActivity : BaseActivity() {

    // Set in onCreate. Reading it earlier throws UninitializedPropertyAccessException.
    private lateinit var featureFlagItem: FeatureFlagItem

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ld_activity)
        featureFlagItem = if (savedInstanceState == null) {
            // Throws if the extra is missing or is not a FeatureFlagItem, because the cast targets
            // a non-null type.
            intent.getSerializableExtra("flagItem") as FeatureFlagItem
        } else {
            savedInstanceState.getSerializable("flagItem") as FeatureFlagItem
        }
        setTitle(featureFlagItem.key)
        ldList.adapter = FlagAdapter()
        ldList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        ldList.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("flagItem", featureFlagItem)
    }

    private inner class FlagAdapter : RecyclerView.Adapter<ViewHolder>() {

        override fun getItemCount() = featureFlagItem.values.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // Values are handled as their string form from here on, including in the click
            // listener.
            val value = featureFlagItem.values[position].toString()
            // Hidden because the flag key is already shown as the title.
            holder.flagKeyView.visibility = View.GONE
            holder.flagValueView.text = value
            // The match compares string forms, so a current value of the number 1 and a listed
            // value "1" both become "1" and that row turns green.
            holder.indicatorView.setBackgroundColor(if(value == featureFlagItem.currentValue.toString()) Color.GREEN else Color.RED)
            // The listener receives the string form of the value, not the original object.
            holder.itemView.setOnClickListener(FlagValueClickListener(this, value))
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val itemView = layoutInflater.inflate(R.layout.ld_item, parent, false)
            return ViewHolder(itemView)
        }
    }

    private inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val flagKeyView: TextView = view.findViewById(R.id.ldFlagKey)
        val flagValueView: TextView = view.findViewById(R.id.ldFlagValue)
        val indicatorView: View = view.findViewById(R.id.ldIndicator)

    }
}
