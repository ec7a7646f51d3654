package g.a.a.e0

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.resources.AppContextHolder
import network.CareRequestGroup
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException

/**
 * The A/B tests the server runs for the app (GET tests, category NATIVEAPP): each test with its cells and the cell
 * the server put this device in. A developer may force a test's cell on the debug screens; that cell is what
 * getCell answers until reset.
 */
class AbTestManager private constructor() {
    class AbTest(val id: String, val cellIds: ArrayList<String>, val cell: String?)

    @JvmField val tests = ArrayList<AbTest>()

    private val overrides get() = AppContextHolder.getContext().getSharedPreferences("abTestOverrides", Context.MODE_PRIVATE)

    /** Loads the tests; the status is true once they are in, false when the server could not be read. */
    fun loadTests(group: CareRequestGroup): LiveData<Boolean> {
        val status = MutableLiveData<Boolean>()
        val main = Handler(Looper.getMainLooper())
        val request = Request.Builder().url(AppContextHolder.getBaseUrl() + "tests?category=NATIVEAPP").build()
        group.enqueue(request, object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                main.post { status.value = false }
            }

            override fun onResponse(call: Call, response: Response) {
                val answer = runCatching { JSONObject(response.body?.string().orEmpty()) }.getOrNull()
                response.close()
                val list = answer?.optJSONObject("data")?.optJSONArray("tests")
                main.post {
                    if (list != null) {
                        tests.clear()
                        for (i in 0 until list.length()) {
                            val test = list.getJSONObject(i)
                            val cells = test.optJSONArray("cells")
                            val cellIds = ArrayList<String>()
                            for (c in 0 until (cells?.length() ?: 0)) cellIds.add(cells!!.getString(c))
                            tests.add(AbTest(test.getString("id"), cellIds, test.optString("cell").ifEmpty { null }))
                        }
                    }
                    status.value = list != null
                }
            }
        })
        return status
    }

    /** The cell forced for the test, else the one the server gave. */
    fun getCell(testId: String): String? = overrides.getString(testId, null) ?: tests.find { it.id == testId }?.cell

    fun setCell(testId: String, cellId: String) {
        overrides.edit().putString(testId, cellId).apply()
    }

    /** Drops every forced cell. */
    fun reset() {
        overrides.edit().clear().apply()
    }

    companion object {
        private val instance = AbTestManager()

        @JvmStatic fun getInstance() = instance
    }
}
