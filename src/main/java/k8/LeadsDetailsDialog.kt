package k8

import android.os.Bundle
import app.base.BaseActivity
import app.resources.CareBaseApplication
import com.drarivia.android.messaging.HooplaConversationActivity
import com.drarivia.sdk.caremodules.UserSession

/**
 * The Hoopla conversation's base activity (the injecting base its component makes): before the screen is created
 * it hands the screen the running application and the member's session it asks for.
 */
abstract class LeadsDetailsDialog : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        inject()
        super.onCreate(savedInstanceState)
    }

    private fun inject() {
        val screen = this as HooplaConversationActivity
        screen.application = CareBaseApplication.application
        screen.session = UserSession.getInstance()
    }
}
