package lp

import android.os.Bundle
import app.AppComponent
import app.base.BaseActivity
import com.drarivia.scheduling.presentation.ui.ProviderJobConfirmationActivity

/** Base of the caregiver's job confirmation screen: hands the screen its injected application before it is created. */
abstract class ProviderJobConfirmationBaseActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        (this as ProviderJobConfirmationActivity).application = AppComponent.instance
        super.onCreate(savedInstanceState)
    }
}
