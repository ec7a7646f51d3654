/*
 * Collects a name, a relationship and a date for a new person, then lets ReimburseWhoAddViewModel
 * decide when the save button is enabled. onCreate first reads the launch extras, then sets up the
 * header, back arrow, privacy link and the three inputs, and last attaches the view model
 * observers. Every keystroke is copied into the view model, which recomputes saveEnabled. The
 * observers then toggle the button, open the upload screen when state emits, or refill the inputs
 * when fields emits. Pressing save returns RESULT_OK with no extras and closes the screen.
 */
package com.drarivia.enterprisebenefits.features.reimburse.who.add

import analytics.AnalyticsTracker
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.content.IntentCompat
import androidx.core.content.res.ResourcesCompat
import benefitsresources.StringIds
import benefitsresources.ViewIds
import com.drarivia.enterprisebenefits.domain.models.ReimburseInputObject
import com.drarivia.enterprisebenefits.features.reimburse.who.add.viewmodel.ReimburseFields
import com.drarivia.enterprisebenefits.features.reimburse.who.add.viewmodel.ReimburseWhoAddViewModel
import com.drarivia.patternlib.LinkEnabledTextView
import com.drarivia.patternlib.hoopla.textinput.CareTextInput
import app.res.StringResources as SharedStringIds
import app.ui.resources.StyleRes as BucThemes
import app.ui.resources.ColorIds
import app.ui.resources.Fonts as FontIds
import reimbursewhoadd.ReimburseWhoAddBaseActivity
import app.resources.StringResources as ServiceStringIds
import o9.ThemeApplier

class ReimburseWhoAddActivity : ReimburseWhoAddBaseActivity() {

    companion object

    private val viewModel: ReimburseWhoAddViewModel by viewModels()
    private val helper = ThemeApplier(this)

    private val saveButton by lazy { findViewById<Button>(ViewIds.btnSave) }
    private val privacyPolicyText by lazy {
        findViewById<LinkEnabledTextView>(
            ViewIds.tvPrivacyPolicy
        )
    }
    private val inputOne by lazy { findViewById<CareTextInput>(ViewIds.inputOne) }
    private val inputTwo by lazy { findViewById<CareTextInput>(ViewIds.inputTwo) }
    private val inputThree by lazy { findViewById<CareTextInput>(ViewIds.inputThree) }

    var forResult = false
    var inputObject: ReimburseInputObject? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsTracker.getInstance().track(
            "Screen Viewed",
            mapOf("screen_name" to "PN add/edit child", "user_flow" to "Enterprise Personal Network")
        )
        setTheme(BucThemes.HooplaTheme_FreshBackdrop)
        helper.apply(this)
        // Only the presence of the key matters, not its value. It picks the button label: "save"
        // when the key is present and "next" when it is absent.
        forResult = intent.hasExtra("forResult")
        intent.apply {
            // The extra is keyed by the class's fully qualified name. If that key is missing,
            // inputObject stays null.
            if (hasExtra(ReimburseInputObject::class.qualifiedName)) {
                inputObject = IntentCompat.getParcelableExtra(
                    this,
                    ReimburseInputObject::class.qualifiedName ?: "",
                    ReimburseInputObject::class.java
                )
            }
        }
        findViewById<TextView>(ViewIds.tvHeader).apply {
            text = getString(StringIds.reimburse_who_title)
        }
        findViewById<ImageView>(ViewIds.ivBack).apply {
            setOnClickListener {
                finish()
            }
        }

        // Only the policy-name string inside the longer notice becomes a link, and tapping it
        // passes its url to openInBrowser. LinkMovementMethod is what lets taps reach the link
        // spans.
        privacyPolicyText.apply {
            this.setLinkFont(ResourcesCompat.getFont(context, FontIds.proximanova))
            setUnderlineFlag(false)
            setLinkColor(ContextCompat.getColor(context, ColorIds.brand_blue_700))
            setTextWithLinks(
                getString(StringIds.children_privacy_policy),
                listOf(getString(StringIds.care_privacy_policy))
            )
            setOnTextLinkClickListener { url ->
                url.openInBrowser(context)
            }
            movementMethod = LinkMovementMethod()
        }

        saveButton.apply {
            text =
                getString(if (forResult) SharedStringIds.save else ServiceStringIds.next)
        }

        // The first two inputs use IME_ACTION_NEXT so the keyboard moves focus onward. The third
        // uses DONE because it is the last field.
        inputOne.textInputEditText.apply {
            isSingleLine = true
            imeOptions = EditorInfo.IME_ACTION_NEXT
            // The text class is combined with the cap-words flag; the third input gets no
            // inputType and keeps its default.
            inputType = EditorInfo.TYPE_CLASS_TEXT or EditorInfo.TYPE_TEXT_FLAG_CAP_WORDS
        }
        // Each input starts with no error message shown.
        inputOne.setError(null)
        inputTwo.textInputEditText.apply {
            isSingleLine = true
            imeOptions = EditorInfo.IME_ACTION_NEXT
            inputType = EditorInfo.TYPE_CLASS_TEXT or EditorInfo.TYPE_TEXT_FLAG_CAP_WORDS
        }
        inputTwo.setError(null)
        inputThree.textInputEditText.apply {
            isSingleLine = true
            imeOptions = EditorInfo.IME_ACTION_DONE
        }
        inputThree.setError(null)
        // Each listener stores its text before calling updateSaveEnabled, because that check reads
        // name, relation and dateText. Reversing the two steps would validate the previous text.
        // For example, "Ann", "Son" and "01/15/2020" enable the button, but "1/15/2020" has only 9
        // characters and disables it.
        inputOne.addOnTextChangedListener { text ->
            viewModel.name = text.toString()
            viewModel.updateSaveEnabled()
        }
        inputTwo.addOnTextChangedListener { text ->
            viewModel.relation = text.toString()
            viewModel.updateSaveEnabled()
        }
        inputThree.addOnTextChangedListener { text ->
            viewModel.dateText = text.toString()
            viewModel.updateSaveEnabled()
        }
        // Observing with this activity as owner stops updates once the activity is destroyed.
        viewModel.saveEnabled.observe(this) { enabled: Boolean ->
            saveButton.isEnabled = enabled
        }
        // Each state emission starts the upload screen with that state's bundle and then finishes
        // this one, so back navigation skips it.
        viewModel.state.observe(this) {
            startActivity(
                Intent(this, ReimburseUploadActivity::class.java).apply {
                    putExtras(it.bundle)
                }
            )
            finish()
        }
        // A null fields value clears all three inputs, because each one falls back to an empty
        // string.
        viewModel.fields.observe(this) { fields: ReimburseFields? ->
            inputOne.textInputEditText.setText(fields?.name ?: "")
            inputTwo.textInputEditText.setText(fields?.relationship ?: "")
            inputThree.textInputEditText.setText(fields?.dob ?: "")
        }
        saveButton.setOnClickListener {
            setResult(Activity.RESULT_OK)
            finish()
        }
        // This is set after the observer is attached, so the button starts disabled until the
        // first edit recomputes the value.
        viewModel.saveEnabledLive.value = false
    }

}
