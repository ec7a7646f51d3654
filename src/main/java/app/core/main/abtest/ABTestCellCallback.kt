package app.core.main.abtest

import android.app.Activity
import com.drarivia.sdk.careui.common.ABTestingDebugManagerActivity
import g.a.a.e0.AbTestManager

/** A cell picked for a test is forced from now on; the cell screen closes and the test list redraws. */
class ABTestCellCallback(private val activity: Activity) {
    fun onCellSelected(testId: String, cellId: String) {
        AbTestManager.getInstance().setCell(testId, cellId)
        activity.setResult(ABTestingDebugManagerActivity.RESULT_TESTS_RESET)
        activity.finish()
    }
}
