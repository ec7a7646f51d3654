/*
 * Supplies the post editor's view model through a factory that injection builds with the community
 * repository, and a ViewModelProvider calls create when it holds no instance yet.
 */
package app.feature.community.create.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.feature.community.common.repository.CommunityRepository
import javax.inject.Inject

/** Builds the post editor's view model with the community repository. */
class CreatePostViewModelFactory @Inject constructor(private val repository: CommunityRepository) :
    ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts ViewModel or another supertype of the editor model; any
        // other class ends in the exception.
        if (modelClass.isAssignableFrom(CreatePostViewModel::class.java)) {
            return CreatePostViewModel(repository) as T
        }
        throw IllegalArgumentException("Unknown view model class: ${modelClass.name}")
    }
}
