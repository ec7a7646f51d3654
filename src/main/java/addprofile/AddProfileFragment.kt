package addprofile

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.drarivia.enrollment.EnrollmentAttributesFragment
import com.drarivia.prematch.ui.UtilityMethods
import fk.IdRes2
import profile.AddProfileViewModel

/**
 * One page of the add-profile screen (its index among the kind's pages, which the screen's view model holds): its
 * action checks the page, then goes to the next page, or after the last adds the profile and ends the screen with OK.
 */
class AddProfileFragment : EnrollmentAttributesFragment() {
    private val viewModel: AddProfileViewModel
        get() = ViewModelProvider(requireActivity()).get(AddProfileViewModel::class.java)

    private val index: Int get() = requireArguments().getInt(ARG_INDEX)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.attributePages?.pages?.getOrNull(index)?.let { setEditPage(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (index == lastIndex()) {
            viewModel.profileAdded.observe(viewLifecycleOwner) {
                requireActivity().setResult(Activity.RESULT_OK)
                requireActivity().finish()
            }
            viewModel.addError.observe(viewLifecycleOwner) { error ->
                error.errorMessage?.let { UtilityMethods.showFlare(requireActivity(), it) }
            }
        }
    }

    private fun lastIndex(): Int = (viewModel.attributePages?.pages?.size ?: 0) - 1

    override fun onPageAction() {
        val message = getAttributePage().isValid()
        if (message.isNotEmpty()) {
            UtilityMethods.showFlare(requireActivity(), message)
        } else if (index < lastIndex()) {
            requireActivity().findViewById<ViewPager>(IdRes2.add_profile_view_pager).currentItem = index + 1
        } else {
            viewModel.addProfile()
        }
    }

    companion object {
        private const val ARG_INDEX = "pageIndex"

        /** The page at [index] of the kind's pages. */
        @JvmStatic
        fun newInstance(index: Int) = AddProfileFragment().apply { arguments = Bundle().apply { putInt(ARG_INDEX, index) } }
    }
}
