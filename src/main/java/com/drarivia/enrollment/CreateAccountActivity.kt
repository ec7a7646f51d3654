/*
 * Runs the account-creation form by injecting the shared EnrollmentDataModel, JobRepository and
 * view-model factory, binding a CreateAccountViewModel built from them, and replacing the toolbar
 * title with a custom view. Next is re-checked on every resume against the names and email held in
 * the data model. showOptions opens a non-cancelable dialog for the "how you heard about us"
 * choice. optionSelected, called with one of that dialog's option views, then fills the form and
 * data model, so showOptions must run first.
 */
package com.drarivia.enrollment

import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.databinding.DataBindingUtil
import app.main.R
import app.main.databinding.CreateAccountBinding
import app.care.widgets.CustomCareDialog
import app.base.BaseActivity
import app.main.enrollment.CreateAccountViewModel
import app.main.enrollment.EnrollmentDataModel
import app.main.enrollment.EnrollmentViewModelFactory
import app.main.enrollment.JobRepository
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_create_account.*

class CreateAccountActivity : BaseActivity() {
    private lateinit var binding: CreateAccountBinding
    @Inject
    lateinit var enrollmentDataModel: EnrollmentDataModel
    @Inject
    lateinit var repository: JobRepository
    @Inject
    lateinit var enrollmentViewModelFactory: EnrollmentViewModelFactory
    private lateinit var customCareDialog: CustomCareDialog

    override fun onCreate(icicle: Bundle?) {
        super.onCreate(icicle)
        // Injection has to come first, because the view model built two lines below reads the
        // three injected lateinit fields.
        interceptor?.injectCreateAccountActivity(this)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_create_account)
        binding.setViewModel(CreateAccountViewModel(this, enrollmentDataModel, repository, enrollmentViewModelFactory))
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        val view = LayoutInflater.from(this).inflate(R.layout.custom_toolbar, null)
        supportActionBar!!.setCustomView(view)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
    }
    override fun onStart() {
        super.onStart()
        startObservingKeyboard(R.id.parent_account)
    }

    override fun onResume() {
        super.onResume()
        next.setEnabled(enrollmentDataModel.firstName?.isNotEmpty() == true
                && enrollmentDataModel.lastName?.isNotEmpty() == true
                && enrollmentDataModel.email?.isNotEmpty() == true
                && Patterns.EMAIL_ADDRESS.matcher(enrollmentDataModel.email).matches())
        if (next.isEnabled) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        }
    }

    override fun getParentView(): View {
        return parent_account
    }

    override fun getScrollView(): ScrollView {
        return scroll
    }

    fun showOptions(v: View) {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        customCareDialog = CustomCareDialog(this)
        customCareDialog.setContentLayout(R.layout.fragment_how_did_you_here_about_us)
        customCareDialog.cancelable = false
        // The literal is above Int.MAX_VALUE, so Kotlin types it as a Long; toInt keeps the same
        // 32 bits as a negative Int color.
        customCareDialog.backgroundColor = 0xD9282B30.toInt()
        customCareDialog.show(supportFragmentManager, "CustomCareDialog")
        // Flushes pending fragment transactions, such as one queued by show, so the dialog is
        // attached before this method returns.
        supportFragmentManager.executePendingTransactions()
    }

    fun optionSelected(v: View) {
        hdyhau_parent.setHint("How you heard about us")
        hdyhau.setText((v as TextView).getText()as String)
        customCareDialog.dismiss()
        hdyhau.setBackgroundResource(R.drawable.thin_edittext_bg_green)
        // The data model stores the view's tag, not the label shown in the form.
        enrollmentDataModel.hearAboutUs = v.getTag()as String
    }
}
