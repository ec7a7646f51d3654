package lp

import android.os.Bundle
import app.AppComponent
import app.base.BaseActivity
import com.drarivia.scheduling.presentation.ui.ProviderBookingDetailsActivity

/** Base of the caregiver's booking details screen: hands the screen its injected application before it is created. */
abstract class ProviderBookingDetailsBaseActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        (this as ProviderBookingDetailsActivity).application = AppComponent.instance
        super.onCreate(savedInstanceState)
    }
}
