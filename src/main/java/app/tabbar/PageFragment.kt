/*
 * Shows one page as a text view that displays an integer argument in the brand navy colour.
 */
package app.tabbar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.ui.resources.ColorIds

/**
 * A simple [Fragment] subclass.
 */
class PageFragment : Fragment() {
    /**
     * onViewCreated casts the root view to TextView, so this layout must inflate a TextView at its
     * root.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(android.R.layout.test_list_item, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = arguments
        // The key check matters because getInt returns 0 for a missing key; without the check a
        // page with no argument would show "0" instead of keeping its layout defaults.
        if (args != null && args.containsKey(ARG_OBJECT)) {
            (view as TextView).apply {
                setTextColor(ContextCompat.getColor(requireContext(), ColorIds.brand_navy_900))
                text = args.getInt(ARG_OBJECT).toString()
            }
        }
    }

    companion object {
        private const val ARG_OBJECT = "ARG_OBJECT"
    }
}
