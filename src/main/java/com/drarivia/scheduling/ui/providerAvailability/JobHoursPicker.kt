package com.drarivia.scheduling.ui.providerAvailability

import androidx.appcompat.app.AlertDialog
import j60.ActionClickListener
import scheduling.R

/**
 * A job hours row's action: a list of hour ranges (job_hours_options); the range picked is the row's text, the row
 * checked, and [picked] hears the row's config.
 */
class JobHoursPicker(private val row: JobHoursView, private val picked: (JobHoursView.Config) -> Unit) : ActionClickListener {
    override fun msActionClick(config: JobHoursView.Config) {
        val options = row.resources.getStringArray(R.array.job_hours_options)
        AlertDialog.Builder(row.context)
            .setItems(options) { _, which ->
                config.text = options[which]
                config.checked = true
                row.setConfig(config)
                picked(config)
            }
            .show()
    }
}
