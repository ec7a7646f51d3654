package gf

import com.drarivia.enterprisebenefits.features.reimburse.who.viewmodel.ReimburseWhoViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The "who received care" view model's load: the member's children from the repository become its options (the
 * list), or the server's message its error; loading is on meanwhile.
 */
class ReimburseWhoRefreshJob(
    private val viewModel: ReimburseWhoViewModel,
    private val completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.mutableLoading.value = true
        viewModel.repository.children()
            .onSuccess { viewModel.items.clear(); viewModel.items.addAll(it); viewModel.mutableOptions.value = it }
            .onFailure { viewModel.mutableError.value = it.message }
        viewModel.mutableLoading.value = false
    }
}
