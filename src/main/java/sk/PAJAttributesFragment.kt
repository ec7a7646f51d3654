package sk

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.ScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.res.ViewIds
import com.drarivia.enrollment.EnrollmentAttributesFragment
import tk.PAJAttributesViewModel
import tk.PAJAttributesViewModelFactory

/**
 * A post-a-job attribute page: it shows the screen's current page, its action goes on through the screen's view model,
 * and once the job is posted the screen ends with OK.
 */
class PAJAttributesFragment : EnrollmentAttributesFragment() {
    /** Hears a permission's answer for a page that asked for one. */
    fun interface PermissionHandler {
        fun handlePermissionResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray, fragment: Fragment)
    }

    var mPermissionHandler: PermissionHandler? = null

    val scrollView: ScrollView get() = requireView().findViewById(ViewIds.scroll_view)

    private val viewModel: PAJAttributesViewModel
        get() = ViewModelProvider(requireActivity(), PAJAttributesViewModelFactory()).get(PAJAttributesViewModel::class.java)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.pageLiveData.observe(viewLifecycleOwner) {
            editAttributePage(it)
            (view.parent as? View)?.visibility = View.VISIBLE
        }
        viewModel.jobPosted.observe(viewLifecycleOwner) {
            requireActivity().setResult(Activity.RESULT_OK)
            requireActivity().finish()
        }
    }

    override fun onPageAction() = viewModel.onAction(requestGroup())
}
