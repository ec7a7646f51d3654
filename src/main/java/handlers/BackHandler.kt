package handlers

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import com.drarivia.android.careview.R
import com.drarivia.safety.hoopla.bgc.HooplaBgcSeekerKbaQuestionActivity
import com.drarivia.safety.hoopla.bgc.HooplaBgcSelectPlanActivity
import com.drarivia.sdk.careui.common.ModeClickListener

/**
 * The Hoopla background check screens' back handling, by kind; attaching it also gives the screen its layout,
 * which the screens look their views up in. Kind 3: the introduction, kind 1: the end-user certification, kind 2:
 * the information step, kind 4: the identity questions and kind 5: the plan choice (init, which also gives those
 * screens their loading overlay);
 * back closes each as cancelled.
 */
class BackHandler(private val activity: AppCompatActivity, private val kind: Int) : OnBackPressedCallback(true) {

    fun attach(owner: AppCompatActivity) {
        if (kind == 3) {
            owner.setContentView(R.layout.activity_hoopla_bgc_introduction)
        } else if (kind == 1) {
            owner.setContentView(R.layout.activity_hoopla_bgc_end_user_agreement)
        } else if (kind == 2) {
            owner.setContentView(R.layout.activity_hoopla_bgc_information)
        } else if (kind == 4) {
            owner.setContentView(R.layout.activity_hoopla_bgc_kba_question)
            (owner as HooplaBgcSeekerKbaQuestionActivity).commonUi = ModeClickListener.over(owner)
        } else if (kind == 5) {
            owner.setContentView(R.layout.activity_hoopla_bgc_select_plan)
            (owner as HooplaBgcSelectPlanActivity).commonUi = ModeClickListener.over(owner)
        }
        owner.onBackPressedDispatcher.addCallback(owner, this)
    }

    fun init(owner: AppCompatActivity) = attach(owner)

    override fun handleOnBackPressed() {
        activity.setResult(AppCompatActivity.RESULT_CANCELED)
        activity.finish()
    }
}
