package base

import androidx.lifecycle.ViewModelProvider
import app.base.BaseActivity
import com.drarivia.android.careview.R
import com.drarivia.enterprisebenefits.features.buc.viewmodel.InHomeEditBucViewModel
import com.drarivia.patternlib.hoopla.textinput.CareTextInput

/**
 * Base of the backup-care in-home details edit screen: the app's base activity. Its address lines are read into the
 * screen's view model as they are typed (the text watchers of the two lines hand them on here).
 */
abstract class InHomeBucEditBaseActivity : BaseActivity() {

    /** Reads the two address lines typed into the address the view model keeps. */
    fun readAddress() {
        val address = ViewModelProvider(this)[InHomeEditBucViewModel::class.java].address ?: return
        address.addressLine1 = findViewById<CareTextInput>(R.id.first_input).text.trim()
        address.addressLine2 = findViewById<CareTextInput>(R.id.second_input).text.trim()
    }
}
