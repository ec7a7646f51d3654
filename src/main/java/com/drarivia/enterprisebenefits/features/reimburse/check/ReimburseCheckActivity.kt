/*
 * Shows the screen where a member asks for a check by mail. It fills the name from the signed-in
 * session, prepares the name, city, state and zip inputs, and hands loading to the view model. The
 * view model's success, loading and error values each reach a CheckDataHandler built from this
 * activity and an index. Taps on the check action and on submit go to CheckClickListener. The
 * reimbursement request comes in as a parcelable extra and is kept in reimburseInput.
 */
package com.drarivia.enterprisebenefits.features.reimburse.check

import analytics.AnalyticsTracker
import android.os.Bundle
import android.text.InputType
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.IntentCompat
import com.drarivia.enterprisebenefits.R
import com.drarivia.enterprisebenefits.domain.models.MemberAddressObject
import com.drarivia.enterprisebenefits.domain.models.ReimburseInputObject
import com.drarivia.enterprisebenefits.features.reimburse.check.viewmodel.ReimburseCheckViewModel
import com.drarivia.patternlib.hoopla.textinput.CareTextInput
import com.drarivia.sdk.caremodules.CareSdkClient
import com.drarivia.sdk.caremodules.UserSession
import app.base.BaseActivity
import reimbursecheck.CheckClickListener
import reimbursecheck.CheckDataHandler
import reimbursecheck.ReimburseCheckViewModelFactory
import o9.ThemeApplier

class ReimburseCheckActivity : BaseActivity() {
    var reimburseInput: ReimburseInputObject? = null
    var memberAddress: MemberAddressObject? = null
    private val themeApplier = ThemeApplier(this, 18)
    /**
     * Typed as CareSdkClient; onCreate casts it to UserSession to read the member's names, and
     * that cast throws if the instance is not a UserSession.
     */
    val sdkModule: CareSdkClient = UserSession.getInstance()
    val viewModel by viewModels<ReimburseCheckViewModel> { ReimburseCheckViewModelFactory( this ) }
    /**
     * Looked up on first use and then cached, like the views below, so none of them may be read
     * before the layout is in place.
     */
    private val submitButton by lazy { findViewById<Button>(R.id.btnSubmit) }
    private val nameView by lazy { findViewById<TextView>(R.id.set_check_address_name) }
    private val checkActionView by lazy { findViewById<TextView>(R.id.checkAction) }
    private val nameInput by lazy { findViewById<CareTextInput>(R.id.set_check_address_name_input) }
    private val zipInput by lazy { findViewById<CareTextInput>(R.id.set_check_address_zip_input) }
    private val cityInput by lazy { findViewById<CareTextInput>(R.id.set_check_address_city_input) }
    private val stateInput by lazy { findViewById<CareTextInput>(R.id.set_check_address_state_input) }
    val addressLineInput by lazy { findViewById<CareTextInput>(R.id.set_check_address_address_line_1_input) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsTracker.getInstance().track("Screen Viewed", mapOf("screen_name" to "request a check", "user_flow" to "Enterprise Personal Network"))
        setTheme(R.style.HooplaTheme_FreshBackdrop)
        themeApplier.applySystemUiFitMargins(this)
        // The key is ReimburseInputObject's qualified class name; a missing extra leaves
        // reimburseInput null.
        reimburseInput = IntentCompat.getParcelableExtra(
            intent,
            ReimburseInputObject::class.qualifiedName.orEmpty(),
            ReimburseInputObject::class.java
        )

        listOf<CareTextInput>(
            nameInput,
            cityInput,
            stateInput,
            zipInput
        ).forEach {it.error = null }

        // Each field moves focus to the next one; the last one closes the keyboard.
        nameInput.textInputEditText.apply {
            isSingleLine = true
            imeOptions = EditorInfo.IME_ACTION_NEXT
        }
        cityInput.textInputEditText.apply {
            isSingleLine = true
            imeOptions = EditorInfo.IME_ACTION_NEXT
        }
        stateInput.textInputEditText.apply {
            isSingleLine = true
            imeOptions = EditorInfo.IME_ACTION_NEXT
        }
        zipInput.textInputEditText.apply {
            isSingleLine = true
            imeOptions = EditorInfo.IME_ACTION_DONE
        }
        viewModel.success.observe(this, CheckDataHandler(this, 0))
        viewModel.loading.observe(this, CheckDataHandler(this, 1))
        viewModel.error.observe(this, CheckDataHandler(this, 2))

        checkActionView.setOnClickListener(CheckClickListener(this, 1))
        submitButton.setOnClickListener(CheckClickListener(this, 2))
        // Runs after the three observers are attached; its outcome shows on screen only through
        // them.
        viewModel.load()
        findViewById<TextView>(R.id.tvHeader).text = getString(R.string.reimburse_check_title)
        findViewById<Button>(R.id.btnAction).text = getString(R.string.save)
        // The first cast smart-casts sdkModule, a final val, so lastName resolves without a second
        // cast. The label and the editable name field both start as the first and last name joined
        // by a space.
        nameView.text = "${(sdkModule as UserSession).firstName} ${sdkModule.lastName}"
        nameInput.setText("${(sdkModule as UserSession).firstName} ${sdkModule.lastName}")
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { this.finish() }
        // The zip field gets a digits keyboard, set after its IME options above.
        zipInput.textInputEditText.inputType = InputType.TYPE_CLASS_NUMBER
    }

    companion object
}
