/*
 * Screen that collects a pet's name and type and forwards them, with the incoming reimbursement
 * input, to ReimbursePetNetworkActivity. Radio and text changes write petType and petName into the
 * view model, which recomputes saveEnabled, and an observer copies that value onto the save
 * button. A Success page state from the view model opens ReimbursePetWhoActivity and closes the
 * task's activities. A Failure error state shows a toast.
 */
package com.drarivia.enterprisebenefits.features.reimburse.pet.who.add

import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.text.method.LinkMovementMethod
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.content.IntentCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import analytics.AnalyticsTracker
import com.drarivia.enterprisebenefits.domain.models.ReimburseInputObject
import com.drarivia.enterprisebenefits.domain.models.reimburse.ReimbursePetType
import com.drarivia.enterprisebenefits.features.reimburse.pet.who.add.viewmodel.PageState
import com.drarivia.enterprisebenefits.features.reimburse.pet.who.add.viewmodel.ReimbursePetWhoAddViewModel
import com.drarivia.enterprisebenefits.features.reimburse.pet.network.ReimbursePetNetworkActivity
import com.drarivia.enterprisebenefits.features.reimburse.pet.who.ReimbursePetWhoActivity
import com.drarivia.common.ui.ComposableWebViewActivity
import com.drarivia.patternlib.LinkEnabledTextView
import com.drarivia.patternlib.hoopla.textinput.CareTextInput
import app.ui.resources.StyleRes as BucThemes
import app.ui.resources.ColorIds
import app.ui.resources.Fonts as FontIds
import ii.PaymentViewIds
import o9.ThemeApplier
import oe.BaseAddActivity
import rc.StringIds
import rc.ViewIds
import app.res.StringResources as CommonStringIds
import app.resources.StringResources as ServiceStringIds

class ReimbursePetWhoAddActivity : BaseAddActivity() {

    private val themeApplier: ThemeApplier = ThemeApplier(this, 23)
    private val viewModel: ReimbursePetWhoAddViewModel by viewModels()
    private val saveButton by lazy { findViewById<Button>(ViewIds.btnSave) }
    private val radioGroup by lazy { findViewById<RadioGroup>(ViewIds.radio_group_reimburse_pet_who_activity) }
    private val infoTextView by lazy { findViewById<LinkEnabledTextView>(PaymentViewIds.tvInfo) }
    private val petNameInput by lazy { findViewById<CareTextInput>(ViewIds.et_reimburse_pet_name) }

    /**
     * Set when the launching intent carries a forResult extra. It switches the save button label
     * and stops the click from navigating forward.
     */
    private var isForResult: Boolean = false
    /**
     * Reimbursement input handed in by the caller. It stays null when the intent lacks that extra,
     * and is then passed on as null.
     */
    private var inputObject: ReimburseInputObject? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsTracker.getInstance().track(
            "Screen Viewed",
            mapOf("screen_name" to "PN add/edit child", "user_flow" to "Enterprise Personal Network")
        )
        setTheme(BucThemes.HooplaTheme_FreshBackdrop)
        themeApplier.applyTo(this)
        isForResult = intent.hasExtra("forResult")

        // The extra is read under the class's simple name. The ?: fallback only satisfies the
        // nullable type of simpleName.
        if (intent.hasExtra(ReimburseInputObject::class.simpleName))
            inputObject = IntentCompat.getParcelableExtra(
                intent,
                ReimburseInputObject::class.simpleName ?: "",
                ReimburseInputObject::class.java
            )

        findViewById<TextView>(ViewIds.tvHeader).text =
            getString(StringIds.reimburse_who_title)
        findViewById<ImageView>(ViewIds.ivBack).setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        // Maps the checked radio id to a ReimbursePetType name. Any other id, such as the cleared
        // state, yields an empty type, which keeps save disabled.
        radioGroup.setOnCheckedChangeListener { _, checked ->
            val type = when (checked) {
                ViewIds.rb_dog_reimburse_pet_activity -> ReimbursePetType.DOG.name
                ViewIds.rb_cat_reimburse_pet_activity -> ReimbursePetType.CAT.name
                ViewIds.rb_other_reimburse_pet_activity -> ReimbursePetType.OTHER.name
                else -> ""
            }
            viewModel.petType = type
            viewModel.updateSaveButtonState()
        }
        // Dog is the preselected pet type
        viewModel.petType = ReimbursePetType.DOG.name
        // Because no name has been typed yet, this still evaluates to false, so the preselected
        // type alone does not enable save.
        viewModel.updateSaveButtonState()
        // Renders the info text with the privacy policy phrase as a link. Tapping it opens that
        // link's URL in ComposableWebViewActivity.
        infoTextView.apply {
            setLinkFont(ResourcesCompat.getFont(this@ReimbursePetWhoAddActivity, FontIds.proximanova))
            underlineFlag = false
            setLinkColor(ContextCompat.getColor(this@ReimbursePetWhoAddActivity, ColorIds.brand_blue_700))
            setLinkText(
                getString(StringIds.reimburse_pet_who_info),
                arrayListOf(getString(StringIds.care_privacy_policy))
            )
            setOnTextLinkClickListener { _, originalURL ->
                startActivity(
                    Intent(
                        this@ReimbursePetWhoAddActivity,
                        ComposableWebViewActivity::class.java
                    )
                        .putExtra(ComposableWebViewActivity.URL, originalURL)
                )
            }
            // LinkMovementMethod is what lets the link spans react to taps.
            movementMethod = LinkMovementMethod()
        }
        saveButton.apply {
            // A result-mode launch shows a save label, and the normal flow shows a next label.
            text = getString(if (isForResult) CommonStringIds.save else ServiceStringIds.next)
            // Only the non-result path navigates. It forwards the input object and a
            // ReimbursePetPostData built from the current name and type, and this screen stays on
            // the back stack.
            setOnClickListener {
                if (!isForResult)
                    startActivity(
                        Intent(this@ReimbursePetWhoAddActivity, ReimbursePetNetworkActivity::class.java)
                            .putExtra(ReimburseInputObject::class.java.name, inputObject)
                            .putExtra(ReimbursePetWhoAddViewModel::class.java.simpleName,
                                ReimbursePetPostData(
                                    petName = viewModel.petName,
                                    petType = viewModel.petType))
                    )
            }
        }
        petNameInput.apply {
            textInputEditText.apply {
                isSingleLine = true
                imeOptions = EditorInfo.IME_ACTION_DONE
                // The text class is combined with the cap-words flag so the keyboard capitalises
                // each word.
                inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS
            }
            error = null
            // Every text change updates the name. For example, typing "Rex" with DOG checked
            // enables save, and deleting back to empty disables it again.
            addWatcher { _, _, _, text ->
                viewModel.petName = text.toString()
                viewModel.updateSaveButtonState()
            }
        }

        viewModel.saveEnabled.observe(this, Observer {
            saveButton.isEnabled = it
        })

        viewModel.errorStateLiveData.observe(this, Observer {
            // Only Failure states produce a toast, using the message of the ReimbursementError
            // they carry.
            if (it is PageState.Failure<*>)
                toast(ToastMessage(message = (it.data as ReimbursementError).message))
        })

        viewModel.pageStateLiveData.observe(this, Observer {
            // finishAffinity closes this activity and those below it with the same affinity, so
            // back does not lead into the add flow again.
            if (it is PageState.Success) {
                startActivity(
                    Intent(this@ReimbursePetWhoAddActivity, ReimbursePetWhoActivity::class.java)
                        .putExtra(ReimburseInputObject::class.java.name, inputObject)
                )
                finishAffinity()
            }
        })

        // Forces the button off after the observers are attached. The next name or type change
        // recomputes it.
        viewModel.saveEnabled.value = false
    }
}
