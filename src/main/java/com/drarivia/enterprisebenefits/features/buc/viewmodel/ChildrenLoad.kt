package com.drarivia.enterprisebenefits.features.buc.viewmodel

/**
 * The backup-care child screen's load: the member's children from the view model's repository become its children
 * (the list), or its error flag goes up; loading is on meanwhile.
 */
suspend fun fetchChildren(viewModel: SelectChildViewModel) {
    viewModel.loadingLiveData.value = true
    viewModel.repository.children()
        .onSuccess { viewModel.childrenLiveData.value = it }
        .onFailure { viewModel.errorLiveData.value = true }
    viewModel.loadingLiveData.value = false
}
