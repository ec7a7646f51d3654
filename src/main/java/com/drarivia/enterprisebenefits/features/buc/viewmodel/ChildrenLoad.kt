package com.drarivia.enterprisebenefits.features.buc.viewmodel

import com.drarivia.enterprisebenefits.domain.models.EnterpriseChildObject
import com.drarivia.enterprisebenefits.features.buc.viewmodel.SelectChildViewModel.State

/** The member's children as the backup-care child screen lists them. */
class ChildList(val items: MutableList<EnterpriseChildObject>)

/**
 * The backup-care child screen's load: the member's children from the view model's repository become its children
 * (the list), or its error flag goes up; loading is on meanwhile, and the load and list states follow.
 */
suspend fun fetchChildren(viewModel: SelectChildViewModel) {
    viewModel.loadingLiveData.value = true
    viewModel.loadState.value = State.LOADING
    viewModel.repository.children()
        .onSuccess {
            viewModel.childrenLiveData.value = it
            viewModel.children.value = ChildList(it.toMutableList())
            viewModel.childrenState.value = State.SUCCESS
            viewModel.loadState.value = State.SUCCESS
        }
        .onFailure {
            viewModel.errorLiveData.value = true
            viewModel.childrenState.value = State.ERROR
            viewModel.loadState.value = State.ERROR
        }
    viewModel.loadingLiveData.value = false
}
