/*
 * Forwards each ApiResult to ItemListViewModel.handleResult along with the stored view model.
 */
package app.capture

import api.ApiResult

class ResultCallbackHandler(private val callback: ItemListViewModel, private val kind: Int) : (ApiResult) -> Unit {
    override fun invoke(result: ApiResult) {
        ItemListViewModel.handleResult(this.callback, result)
    }
}
