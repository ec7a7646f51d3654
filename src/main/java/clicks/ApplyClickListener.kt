package clicks

import android.app.Activity
import android.content.Intent
import android.view.View
import com.drarivia.search.view.activity.HeaderFiltersProvidersActivity

/**
 * Apply button by kind. Kind 22: the search's header filters answer their search parameters with the ZIP typed in
 * the five fields and the radius picked (the right thumb's tick, which starts on the radius the screen opened with); while the ZIP
 * error shows they stay open.
 */
class ApplyClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind == 22) {
            val screen = target as HeaderFiltersProvidersActivity
            if (screen.mZipcodeErrorView.visibility == View.VISIBLE) {
                return
            }
            val radius = screen.mRangeBarRadius
            val tick = radius.rightIndex
            screen.searchParameters?.let { parameters ->
                parameters.mZipCode = screen.zipCode
                parameters.mDist = radius.labelArray.getOrNull(tick)?.substringBefore(" ") ?: parameters.mDist
            }
            screen.setResult(Activity.RESULT_OK, Intent().putExtra("searchParameters", screen.searchParameters))
            screen.finish()
        }
    }
}
