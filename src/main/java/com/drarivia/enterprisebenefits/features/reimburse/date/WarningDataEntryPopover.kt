/*
 * newInstance sets the dialog's text and two callbacks on a new instance, and onCreateDialog reads
 * these fields to build the AlertDialog. showPopoverFragment then adds the dialog under a fixed
 * tag. The positive button runs onContinue and the cancel button runs onCancel.
 */
package com.drarivia.enterprisebenefits.features.reimburse.date

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/** A warning about what was entered: its title and message, with a button to go on and a way to cancel. */
class WarningDataEntryPopover : DialogFragment() {
    private var title = ""
    private var message = ""
    private var buttonText = ""
    /**
     * Both callbacks default to doing nothing, so on an instance not made by newInstance a button
     * press only closes the dialog.
     */
    private var onContinue: () -> Unit = {}
    private var onCancel: () -> Unit = {}

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext()).setTitle(title).setMessage(message)
            .setPositiveButton(buttonText) { _, _ -> onContinue() }
            .setNegativeButton(android.R.string.cancel) { _, _ -> onCancel() }
            .create()

    /**
     * The fixed tag lets the fragment manager find this dialog by that name.
     */
    fun showPopoverFragment(fragmentManager: FragmentManager) = show(fragmentManager, "WarningDataEntryPopover")

    companion object {
        fun newInstance(context: Context, title: String, message: String, buttonText: String, onContinue: () -> Unit, onCancel: () -> Unit) =
            WarningDataEntryPopover().also {
                it.title = title
                it.message = message
                it.buttonText = buttonText
                it.onContinue = onContinue
                it.onCancel = onCancel
            }
    }
}
