/*
 * Shows an edit form for a payment card and enables Save only while the entered details pass
 * validation. onCreate sets the layout, binds the lateinit views, clears their errors, configures
 * keyboards and attaches text watchers and click listeners. It then computes the initial button
 * state. updateSaveButtonState reads the shared fields cardNumber, expiryDate, cvvCode, billingZip
 * and referenceDate, and leaves card, expiry and CVV checks to the payment SDK module taken from
 * AppComponent.
 */
package com.drarivia.enterprisebenefits.features.buc

import android.os.Bundle
import android.text.InputType
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.AppComponent
import com.drarivia.patternlib.hoopla.textinput.CareTextInput
import com.drarivia.sdk.caremodules.PaymentSdkModule as PaymentSdkProvider
import app.widget.EditorActionListener
import screens.PaymentBaseActivity
import screens.PaymentClickListener
import screens.PaymentTextChangeListener
import screens.PaymentTextWatcher
import app.ui.resources.ViewIds as PaymentViewIds
import com.drarivia.android.careview.R.layout as LayoutIds
import com.drarivia.android.careview.R.string as StringIds
import com.drarivia.android.careview.R.id as ViewIds
import watchers.BillingZipWatcher

class EnterpriseEditPaymentMethodActivity : PaymentBaseActivity() {

    /**
     * Fetched from AppComponent when the activity object is constructed, before onCreate runs.
     */
    private val paymentSdk: PaymentSdkProvider = AppComponent.instance.getModules().paymentSdkProvider

    /**
     * Assigned in onCreate right after setContentView; reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var inputCardNumber: CareTextInput
    lateinit var inputExpiry: CareTextInput
    lateinit var inputCvv: CareTextInput
    lateinit var inputBillingZip: CareTextInput
    lateinit var ivCvvHelp: ImageView
    lateinit var btnSave: Button

    var cardNumber: String? = null
    var expiryDate: String? = null
    var cvvCode: String? = null
    var billingZip: String = ""
    var referenceDate: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_enterprise_edit_payment_method)

        findViewById<TextView>(PaymentViewIds.tvScreenHeader).text = getString(StringIds.edit_payment_method)
        findViewById<ImageView>(ViewIds.ivBack).setOnClickListener(PaymentClickListener(this, 0))

        inputCardNumber = findViewById(ViewIds.inputCardNumber)
        inputExpiry = findViewById(ViewIds.inputExpiry)
        inputCvv = findViewById(ViewIds.inputCvv)
        inputBillingZip = findViewById(ViewIds.inputBillingZip)
        ivCvvHelp = findViewById(ViewIds.ivCvvHelp)
        btnSave = findViewById(ViewIds.btnSave)

        inputCardNumber.setError(null)
        inputExpiry.setError(null)
        inputCvv.setError(null)
        inputBillingZip.setError(null)

        inputBillingZip.getTextInputEditText().apply {
            inputType = InputType.TYPE_CLASS_NUMBER
            imeOptions = EditorInfo.IME_ACTION_DONE
        }

        inputCvv.getTextInputEditText().minEms = 4

        ivCvvHelp.setOnClickListener(PaymentClickListener(this, 2))

        // Text change listeners
        val cardChange = PaymentTextChangeListener(this, 0)
        inputCardNumber.addTextWatcher(PaymentTextWatcher(cardChange, 1))
        val expiryChange = PaymentTextChangeListener(this, 1)
        inputExpiry.addTextWatcher(PaymentTextWatcher(expiryChange, 1))
        // The CVV field accepts digits only, and its Next action goes to EditorActionListener with
        // index 1.
        inputCvv.getTextInputEditText().apply {
            inputType = InputType.TYPE_CLASS_NUMBER
            imeOptions = EditorInfo.IME_ACTION_NEXT
            setOnEditorActionListener(EditorActionListener(this@EnterpriseEditPaymentMethodActivity, 1))
        }
        val cvvChange = PaymentTextChangeListener(this, 2)
        inputCvv.addTextWatcher(PaymentTextWatcher(cvvChange, 1))
        inputBillingZip.addTextWatcher(BillingZipWatcher(this, 5))

        // Called once here so the button starts in a consistent state; billingZip is still empty
        // at this point, so Save starts disabled.
        updateSaveButtonState()
        btnSave.setOnClickListener(PaymentClickListener(this, 1))
    }

    /**
     * Save is enabled only when the SDK accepts the card number, the expiry (checked against
     * referenceDate) and the CVV (checked together with the card number), and billingZip is
     * exactly five characters and not blank. The && chain stops at the first failure. Examples:
     * "1234" fails on length, five spaces fail isNotBlank, and "90210" passes the zip checks.
     */
    fun updateSaveButtonState() {
        btnSave.isEnabled = paymentSdk.isValidCardNumber(cardNumber) &&
            paymentSdk.isValidExpiry(expiryDate, referenceDate) &&
            paymentSdk.isValidCvv(cardNumber, cvvCode) &&
            billingZip.isNotBlank() &&
            billingZip.length == 5
    }
}
