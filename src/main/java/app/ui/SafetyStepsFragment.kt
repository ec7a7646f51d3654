/*
 * Inflates one safety-step page, choosing among five layouts by an integer read from the fragment
 * arguments in onCreate, which the framework runs before onCreateView reads it.
 */
package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.res.DismissAnimationListener

/**
 * Shows one of the five safety steps, selected by the "param1" argument.
 */
class SafetyStepsFragment : Fragment() {
    /**
     * Null until onCreate reads the arguments. With no arguments bundle it stays null and
     * onCreateView returns no view, while a bundle without the key gives 0 from getInt, which
     * selects the first step.
     */
    var param1: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getInt("param1")
            it.getString("param2")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return when(param1) {
            0 -> inflater.inflate(DismissAnimationListener.five_safety_steps_fragment_one, container, false)
            1 -> inflater.inflate(DismissAnimationListener.five_safety_steps_fragment_two, container, false)
            2 -> inflater.inflate(DismissAnimationListener.five_safety_steps_fragment_three, container, false)
            3 -> inflater.inflate(DismissAnimationListener.five_safety_steps_fragment_four, container, false)
            4 -> inflater.inflate(DismissAnimationListener.five_safety_steps_fragment_five, container, false)
            else -> null
        }
    }

    companion object {
        const val DEFAULT_STEP: Int = 0
    }
}
