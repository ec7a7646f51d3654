/*
 * Runs the new-post flow. On creation it puts the post form in the container. Whenever the shared
 * view model's screen name becomes the topic tag, it swaps in the topic picker on the back stack,
 * so Back returns to the form. A flag records whether the picker is showing. That flag is saved
 * with the instance state, and on restore it replays the screen name so the observer reopens the
 * picker. Injection must run before the view model is first read, because the lazy provider uses
 * the injected factory.
 */
package com.drarivia.community.create

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.base.BaseActivity
import app.feature.community.R
import app.feature.community.common.di.CommunityInjector
import app.feature.community.create.CreatePostFragment
import app.feature.community.create.TopicFragment
import app.feature.community.create.di.CreatePostComponent
import app.feature.community.create.viewmodel.CreatePostViewModel
import app.feature.community.create.viewmodel.CreatePostViewModelFactory
import javax.inject.Inject

internal class CmCreatePostActivity : BaseActivity() {

    companion object {
        fun startForResult(fromActivity: Activity, postHashId: String, requestCode: Int) {
            val createIntent = Intent(fromActivity, CmCreatePostActivity::class.java)
            createIntent.putExtra("post_hash_id", postHashId)
            fromActivity.startActivityForResult(createIntent, requestCode)
        }
    }

    private val injector: CreatePostComponent by lazy { CommunityInjector.createPostComponent() }
    @Inject internal lateinit var mViewModelFactory: CreatePostViewModelFactory

    /**
     * Reading this before injector.inject(this) in onCreate would touch the lateinit factory while
     * unset and throw.
     */
    private val viewModel: CreatePostViewModel by lazy {
        ViewModelProvider(this, mViewModelFactory).get(CreatePostViewModel::class.java)
    }

    /**
     * Both fragments are created once per activity instance and reused each time the picker is
     * shown.
     */
    private val createPostFragment: CreatePostFragment = CreatePostFragment()
    private val topicFragment: TopicFragment = TopicFragment()
    /**
     * Becomes true only after the form fragment is committed in onCreate, so onSaveInstanceState
     * forwards to the form only from then on.
     */
    private var isContentReady: Boolean = false
    private var isTopicVisible: Boolean = false

    private fun showTopicFragment(activity: CmCreatePostActivity) {
        activity.isTopicVisible = true
        with(activity.supportFragmentManager.beginTransaction()) {
            replace(R.id.container, activity.topicFragment)
            // This entry is what makes onBackPressed see a non-empty back stack and pop back to
            // the form.
            addToBackStack(CreatePostFragment.TOPIC_FRAGMENT)
            commit()
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injector.inject(this)
        setContentView(R.layout.create_post_activity)
        title = getString(R.string.new_discussion)

        with(supportFragmentManager.beginTransaction()) {
            replace(R.id.container, createPostFragment)
            commit()
        }

        isContentReady = true

        viewModel.screenName.observe(this, Observer {
            // The picker clears the screen name when a topic is picked or it is left with Back.
            if (it == null) isTopicVisible = false
            it?.let {
                if (it.equals(CreatePostFragment.TOPIC_FRAGMENT)) {
                    showTopicFragment(this)
                }
            }
        })
    }

    /**
     * Runs after onCreate, so the observer is already registered. Setting the screen name to the
     * topic tag makes it call showTopicFragment again.
     */
    public override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        createPostFragment.onViewStateRestored(savedInstanceState)
        isTopicVisible = savedInstanceState.getBoolean("isTopicVisible")
        if (isTopicVisible) {
            viewModel.screenName.value = CreatePostFragment.TOPIC_FRAGMENT
        }
        super.onRestoreInstanceState(savedInstanceState)
    }

    public override fun onBackPressed() {
        // The only entry pushed here is the topic picker, so popping returns to the form and the
        // flag is cleared.
        if (supportFragmentManager.backStackEntryCount > 0) {
            isTopicVisible = false
            supportFragmentManager.popBackStack()
        } else {
            super.onBackPressed()
        }
    }

    public override fun onSaveInstanceState(outState: Bundle) {
        if (isContentReady) {
            createPostFragment.onSaveInstanceState(outState)
        }
        // Written after the form's own state so onRestoreInstanceState can read it back under the
        // same key.
        outState.putBoolean("isTopicVisible", isTopicVisible)
        super.onSaveInstanceState(outState)
    }
}
