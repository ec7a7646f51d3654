/*
 * Shows a bottom sheet whose only content is one padded text view holding the edit-children info
 * string; callers get a fresh instance from the companion's create.
 */
package com.drarivia.enterprisebenefits.features.reimburse.who.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.drarivia.android.careview.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** The edit-children screen's info sheet: why a dependent's details are asked for. */
class DependentInformationBottomSheetDialog : BottomSheetDialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(requireContext()).apply {
            // setPadding takes raw pixels, not dp, so the on-screen inset changes with the
            // screen's density.
            setPadding(48, 48, 48, 48)
            text = getString(R.string.reimburse_who_edit_info)
        }

    companion object {
        fun create() = DependentInformationBottomSheetDialog()
    }
}
