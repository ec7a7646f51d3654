/*
 * Inflates a plain tab page whose background and text depend on the "bgColor" argument, holding
 * the binding only while the view exists.
 */
package app.tabs

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.databinding.TestHarnessTabBinding
import app.resources.ColorIds
import app.ui.ids.ColorRes
import app.ui.ids.StringResources

class TestHarnessTabFragment: Fragment() {

    private var binding: TestHarnessTabBinding? = null

    @SuppressLint("InflateParams")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = TestHarnessTabBinding.inflate(inflater)

        val bgColor: String = this.getArguments()?.getString("bgColor") ?: ""

        // Only the exact string "white" gives the white look; anything else, including a missing
        // argument, gives the faded white background and grey text.
        if (bgColor == "white") {
            binding!!.root.setBackgroundColor(resources.getColor(ColorIds.white))
            binding!!.textview.text = resources.getString(StringResources.tab_white_text)
        } else {
            binding!!.root.setBackgroundColor(resources.getColor(ColorRes.faded_white))
            binding!!.textview.text = resources.getString(StringResources.tab_grey_text)
        }

        return binding!!.root
    }

    override fun onDestroyView() {
        // Cleared here so the fragment holds no binding to a destroyed view.
        binding = null
        super.onDestroyView()
    }
}
