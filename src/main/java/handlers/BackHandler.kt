package handlers

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import com.drarivia.android.careview.R

/**
 * The Hoopla background check screens' back handling, by kind; attaching it also gives the screen its layout,
 * which the screens look their views up in. Kind 3: the introduction, kind 1: the end-user certification; back
 * closes either as cancelled.
 */
class BackHandler(private val activity: AppCompatActivity, private val kind: Int) : OnBackPressedCallback(true) {

    fun attach(owner: AppCompatActivity) {
        if (kind == 3) {
            owner.setContentView(R.layout.activity_hoopla_bgc_introduction)
        } else if (kind == 1) {
            owner.setContentView(R.layout.activity_hoopla_bgc_end_user_agreement)
        } else if (kind == 2) {
            owner.setContentView(R.layout.activity_hoopla_bgc_information)
        }
        owner.onBackPressedDispatcher.addCallback(owner, this)
    }

    override fun handleOnBackPressed() {
        activity.setResult(AppCompatActivity.RESULT_CANCELED)
        activity.finish()
    }
}
