package com.drarivia.enterprisebenefits.features.buc

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import com.drarivia.android.careview.R
import com.drarivia.enterprisebenefits.features.buc.viewmodel.ChildViewData
import com.drarivia.enterprisebenefits.features.buc.viewmodel.EditChildrenViewModel

/** One child's row in the backup-care children editor: what is typed goes into the view model's child at its position. */
class EnterpriseRequestChildView(context: Context) {

    val view: View = LayoutInflater.from(context).inflate(R.layout.enterprise_edit_child_row, null, false)
    private val firstName: EditText = view.findViewById(R.id.child_first_name)
    private val lastName: EditText = view.findViewById(R.id.child_last_name)
    private val birthDate: EditText = view.findViewById(R.id.child_birth_date)

    /** Shows the child at [position] of [viewModel] and keeps it as typed. */
    fun onViewAttached(viewModel: EditChildrenViewModel, position: Int) {
        val child = viewModel.children[position]
        firstName.setText(child.firstName)
        lastName.setText(child.lastName)
        birthDate.setText(child.dateOfBirth)
        firstName.doAfterTextChanged { child.firstName = it.toString() }
        lastName.doAfterTextChanged { child.lastName = it.toString() }
        birthDate.doAfterTextChanged { child.dateOfBirth = it.toString() }
    }

    /** Shows the row as [viewData] holds it. */
    fun updateFromViewData(viewData: ChildViewData) {
        firstName.setText(viewData.child.firstName)
        lastName.setText(viewData.child.lastName)
        birthDate.setText(viewData.child.dateOfBirth)
    }
}
