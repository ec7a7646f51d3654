package com.drarivia.safety.checkout.listeners

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

/** The checkout error's "Got it": closes the error dialog, leaving the form as it was. */
class ErrorDialogClickListener(private val activity: FragmentActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        (activity.supportFragmentManager.findFragmentByTag("Error") as? DialogFragment)?.dismiss()
    }
}
