package androidx.fragment.app

import android.app.Activity
import android.content.Intent
import androidx.activity.OnBackPressedCallback
import com.drarivia.reviews.show.ShowReviewActivity

/**
 * Back on a screen, by kind. 7: leaving one review; once it was answered or marked helpful, the opener gets the
 * review as it now stands and its position in the opener's list.
 */
class n0_2(private val activity: Any, private val kind: Int) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        when (kind) {
            7 -> {
                val screen = activity as ShowReviewActivity
                if (screen.setResult) {
                    screen.setResult(
                        Activity.RESULT_OK,
                        Intent().putExtra("Review", screen.review).putExtra("Position", screen.position)
                    )
                }
                screen.finish()
            }
            else -> throw AssertionError(kind)
        }
    }
}
