package com.drarivia.scheduling.ui.providerAvailability

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import core.R
import viewbinding.FragmentProviderAvailabilityRedirectBinding

class ProviderAvailabilityRedirectFragment : Fragment() {
  private var binding: FragmentProviderAvailabilityRedirectBinding? = null

  /**
   * Requires a live binding; the call from onPause is fine because onDestroyView only runs after
   * onPause.
   */
  fun setLoading(loading: Boolean) {
    with(binding!!.progressBar) {
      if (loading) {
        visibility = View.VISIBLE
        startAnimation(AnimationUtils.loadAnimation(requireContext(), R.anim.progress_bar_rotation))
      } else {
        clearAnimation()
        visibility = View.GONE
      }
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater, parent: ViewGroup?,
    savedInstanceState: Bundle?
  ) = FragmentProviderAvailabilityRedirectBinding.inflate(inflater, parent, false).also { binding = it }.root

  override fun onDestroyView() {
    super.onDestroyView()
    binding = null
  }

  override fun onPause() {
    super.onPause()
    // Stopping in onPause and starting in onResume means the spinner is hidden only while the
    // fragment is paused and is shown again as soon as it resumes.
    setLoading(false)
  }

  override fun onResume() {
    super.onResume()
    setLoading(true)
  }
}
