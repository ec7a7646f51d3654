/*
 * Shows one splash slide: its title, its subtitle and a background drawable, all taken from a
 * Slide. The slide is saved as a Parcelable under "Slide" and read back in onViewCreated after the
 * fragment is recreated, so the slide survives restarts.
 */
package app.seeker.visitor

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.embedded.R
import app.layouts.SplashSlideBinding
import com.drarivia.embedded.ui.visitor.Slide

class SplashSlideFragment : Fragment() {

    /**
     * The caller must assign this before the view is created on first launch, or onViewCreated
     * throws UninitializedPropertyAccessException.
     */
    lateinit var slide:Slide
    private var binding: SplashSlideBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = SplashSlideBinding.bind(inflater.inflate(
            R.layout.fragment_splash_slide,
            container,
            false
        ))
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("Slide",slide)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The slide is read from the bundle only on recreation; a first launch uses the slide the
        // caller set.
        if (savedInstanceState != null) {
            slide = savedInstanceState.getParcelable<Parcelable>("Slide") as Slide
        }
        binding!!.titleText.text = getString(slide.titleResId)
        binding!!.subtitleText.text = getString(slide.subtitleResId)
        binding!!.root.background = ContextCompat.getDrawable(requireContext(),slide.imageResId)
    }
}
