package datasource

import android.os.Handler
import android.os.Looper
import androidx.paging.DataSource
import androidx.paging.PositionalDataSource
import network.CareRequestGroup
import org.json.JSONObject
import requests.CareRequest
import state.StateHolder
import viewmodel.ApplicantsViewModel

/**
 * The applicants of a job of one type, page by page from job/applicants (jobId, applicantType, start, max). The
 * first page tells the view model whether the type holds none; each answered load tells the store, with the server's
 * message when it failed (and lists none).
 */
class ApplicantsDataSourceFactory(
    val viewModel: ApplicantsViewModel,
    val group: CareRequestGroup,
    val jobId: Long,
    var type: String
) : DataSource.Factory<Int, JSONObject>() {
    var source: ApplicantsDataSource? = null

    override fun create(): DataSource<Int, JSONObject> =
        ApplicantsDataSource().also { source = it; viewModel.dataSource.postValue(it) }

    /** Lists another type from the start. */
    fun reload(type: String) {
        this.type = type
        source?.invalidate()
    }

    inner class ApplicantsDataSource : PositionalDataSource<JSONObject>() {
        override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<JSONObject>) {
            load(0, params.requestedLoadSize) { rows, total ->
                viewModel.emptyState.value = total == 0
                callback.onResult(rows, 0, total)
            }
        }

        override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<JSONObject>) {
            load(params.startPosition, params.loadSize) { rows, _ -> callback.onResult(rows) }
        }

        /** Requests are sent from the main thread, where their answers come. */
        private fun load(start: Int, max: Int, done: (List<JSONObject>, Int) -> Unit) {
            Handler(Looper.getMainLooper()).post {
                val request = CareRequest("job/applicants", 1)
                request.putLong(jobId, "jobId")
                request.putString("applicantType", type)
                request.putInt(start, "start")
                request.putInt(max, "max")
                request.execute { response ->
                    val data = response?.optJSONObject("data")
                    val list = data?.optJSONArray("applicants")
                    val rows = ArrayList<JSONObject>()
                    for (i in 0 until (list?.length() ?: 0)) {
                        rows.add(list!!.getJSONObject(i))
                    }
                    (viewModel.repository.store as StateHolder).liveData.value =
                        if (data == null) response?.optString("message") else null
                    done(rows, data?.optInt("total", rows.size) ?: 0)
                }
            }
        }
    }
}
