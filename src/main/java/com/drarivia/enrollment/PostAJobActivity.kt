/*
 * Runs the post-a-job screen by injecting the shared enrollment data model, repository and
 * view-model factory, then binding a PostAJobViewModel built from them. It also sets a custom
 * toolbar and a white window background. The view model's selected tab is saved under
 * selectedTabKey and restored on recreation. A new intent delivered to a running instance asks the
 * bound view model to refresh its views.
 */
package com.drarivia.enrollment

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.ActionBar
import androidx.databinding.DataBindingUtil
import app.main.R
import app.main.databinding.PostAJobBinding
import app.base.BaseActivity
import app.main.enrollment.EnrollmentDataModel
import app.main.enrollment.EnrollmentViewModelFactory
import app.main.enrollment.JobRepository
import app.main.enrollment.PostAJobViewModel
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_post_a_job.*

class PostAJobActivity : BaseActivity() {
    private lateinit var binding: PostAJobBinding
    @Inject
    lateinit var enrollmentDataModel: EnrollmentDataModel
    @Inject
    lateinit var repository: JobRepository
    @Inject
    lateinit var enrollmentViewModelFactory: EnrollmentViewModelFactory
    private val selectedTabKey = "selectedTab"

    override fun onCreate(icicle: Bundle?) {
        super.onCreate(icicle)
        interceptor?.injectPostAJobActivity(this)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_post_a_job)
        binding.setViewModel(PostAJobViewModel(this, enrollmentDataModel, repository, enrollmentViewModelFactory))
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        val view = LayoutInflater.from(this).inflate(R.layout.custom_toolbar, null)
        supportActionBar!!.setCustomView(view)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        window.setBackgroundDrawable(ColorDrawable(Color.WHITE))
        // This runs only on recreation and after the view model is bound, so the cast holds. A
        // bundle without the key falls back to tab 1.
        icicle?.run {
            (binding.viewModel as PostAJobViewModel).selectedTab.set(icicle.getInt(selectedTabKey, 1))
        }

    }

    override fun onSaveInstanceState(outState: Bundle) {
        val selectedTab = (binding.viewModel as PostAJobViewModel).selectedTab
        // Stored under the same key onCreate reads, so the selected tab survives recreation.
        outState.putInt(selectedTabKey, selectedTab.value)
        super.onSaveInstanceState(outState)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The safe call skips the refresh when no view model is bound.
        binding.viewModel?.refreshViews()
    }
}
