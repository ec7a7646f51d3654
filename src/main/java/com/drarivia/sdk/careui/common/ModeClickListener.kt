package com.drarivia.sdk.careui.common

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/** A full-screen loading overlay over a screen, shown while its content loads; a cancelable one goes on a tap. */
class ModeClickListener : Fragment() {
    companion object {
        const val TAG = "careui.loading"

        fun show(activity: FragmentActivity, cancelable: Boolean): ModeClickListener {
            val overlay = ModeClickListener()
            overlay.arguments = Bundle().apply { putBoolean("cancelable", cancelable) }
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, overlay, TAG).commitNow()
            return overlay
        }

        fun hide(activity: FragmentActivity) {
            val overlay = activity.supportFragmentManager.findFragmentByTag(TAG) ?: return
            activity.supportFragmentManager.beginTransaction().remove(overlay).commitNowAllowingStateLoss()
        }

        /** An overlay kept for [activity], shown and taken away by animateModeCircularProgress. */
        fun over(activity: FragmentActivity) = ModeClickListener().also { it.host = activity }
    }

    private var host: FragmentActivity? = null

    /** Shows the overlay over its screen while [busy], and takes it away after. */
    fun animateModeCircularProgress(busy: Boolean) {
        val screen = host ?: return
        hide(screen)
        if (busy) show(screen, false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val overlay = FrameLayout(inflater.context)
        overlay.setBackgroundColor(0x99FFFFFF.toInt())
        overlay.isClickable = true
        if (requireArguments().getBoolean("cancelable")) {
            overlay.setOnClickListener { hide(requireActivity()) }
        }
        overlay.addView(ProgressBar(inflater.context), FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        return overlay
    }
}
