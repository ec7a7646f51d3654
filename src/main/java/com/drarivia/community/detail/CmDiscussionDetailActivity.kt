/*
 * Shows a discussion. A DiscussionFragment fills the container, and reply fragments are added on
 * top with a back-stack entry. A reply is opened either through the fragment's reply listener or
 * when the view model's replyPostHashId changes. The view model's reply screen state closes the
 * reply: Success always pops, while Error pops only if a reply is tracked. Keyboard callbacks from
 * the base activity set the reply field to 3 lines while the keyboard is up and 8 when it hides.
 * Back closes an open reply, otherwise it finishes with RESULT_OK.
 */
package com.drarivia.community.detail

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.base.BaseActivity
import app.base.BaseActivity as HostActivity
import app.feature.community.R
import app.feature.community.common.di.CommunityInjector
import app.feature.community.common.model.ScreenState
import app.feature.community.common.repository.DiscussionRefreshRunnable
import app.feature.community.detail.DiscussionFragment
import app.feature.community.detail.ReplyFragment
import app.feature.community.detail.di.DiscussionDetailComponent
import app.feature.community.detail.viewmodel.DiscussionDetailViewModel
import app.feature.community.detail.viewmodel.DiscussionDetailViewModelFactory
import com.rengwuxian.materialedittext.MaterialEditText
import javax.inject.Inject

internal class CmDiscussionDetailActivity : BaseActivity() {

    companion object {
        fun start(fromActivity: HostActivity, postHashId: String, showComment: Boolean) {
            val createIntent = Intent(fromActivity, CmDiscussionDetailActivity::class.java)
            createIntent.putExtra("POST_HASH_ID", postHashId)
            createIntent.putExtra("SHOW_COMMENT", showComment)
            fromActivity.startActivity(createIntent)
        }

        /**
         * Same as startForResultWithRefresh with forceRefresh false, so no refresh task is
         * started.
         */
        fun startForResult(fromActivity: HostActivity, requestCode: Int, postHashId: String,
                           showComment: Boolean) {
            startForResultWithRefresh(fromActivity, requestCode, postHashId, showComment, false)
        }

        fun startForResultWithRefresh(fromActivity: HostActivity, requestCode: Int,
                                      postHashId: String, showComment: Boolean,
                                      forceRefresh: Boolean) {
            // The extra keys must match the ones read in onCreate and passed on to the fragments'
            // argument bundles.
            val createIntent = Intent(fromActivity, CmDiscussionDetailActivity::class.java)
            createIntent.putExtra("POST_HASH_ID", postHashId)
            createIntent.putExtra("SHOW_COMMENT", showComment)
            createIntent.putExtra("FORCE_REFRESH", forceRefresh)
            fromActivity.startActivityForResult(createIntent, requestCode)
        }
    }

    private val injector: DiscussionDetailComponent by lazy { CommunityInjector.discussionDetailComponent() }
    @Inject internal lateinit var mDiscussionDetailViewModelFactory: DiscussionDetailViewModelFactory

    private lateinit var mDiscussionFragment: DiscussionFragment

    /**
     * Non-null while a reply is on top. Every path here that pops the back stack also clears it.
     */
    private var replyFragment: ReplyFragment? = null

    private var postHashId: String? = null

    /**
     * Tracks the last keyboard state so repeated callbacks for the same state do not reapply the
     * line limit.
     */
    private var isKeyboardShown: Boolean = false

    val viewModel: DiscussionDetailViewModel by lazy {
        ViewModelProvider(this, mDiscussionDetailViewModelFactory).get(DiscussionDetailViewModel::class.java)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_discussion)
        // Must precede the first read of viewModel, which can happen in the FORCE_REFRESH branch
        // just below.
        injector.inject(this)
        title = getString(R.string.discussion_title)
        postHashId = intent.getStringExtra("POST_HASH_ID")
        if (intent.getBooleanExtra("FORCE_REFRESH", false)) {
            // Runs the refresh task on the repository's executor
            val repository = viewModel.discussionUseCase.repository
            repository.executor.execute(DiscussionRefreshRunnable(repository))
        }
        mDiscussionFragment = DiscussionFragment()
        // The listener is set before the transaction is committed, so the fragment has it once
        // attached.
        mDiscussionFragment.onReplyRequestListener = object : OnReplyRequestListener {
            override fun openReply(rootPostId: String, editingPostId: String?) {
                showReplyFragment(rootPostId, editingPostId)
            }
        }
        val bundle = Bundle()
        bundle.putString("POST_HASH_ID", postHashId)
        mDiscussionFragment.arguments = bundle
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.container, mDiscussionFragment)
        transaction.commit()

        // Opens a reply with no editing id, so only POST_HASH_ID goes into the reply's arguments.
        viewModel.replyPostHashId.observe(this, Observer { showReplyFragment(it) })

        // States other than Success and Error are ignored. An Error with no reply open leaves the
        // back stack untouched, while Success pops whatever entry is on top.
        viewModel.replyScreenState.observe(this, Observer { screenState ->
            if (screenState is ScreenState.Success) {
                title = getString(R.string.discussion_title)
                supportFragmentManager.popBackStack()
                replyFragment = null
            } else if (screenState is ScreenState.Error) {
                title = getString(R.string.discussion_title)
                if (replyFragment != null) {
                    supportFragmentManager.popBackStack()
                    replyFragment = null
                }
            }
        })
        mDiscussionFragment.showComment = intent.getBooleanExtra("SHOW_COMMENT", false)
        startObservingKeyboard(R.id.container)
    }

    override fun getSoftKeyboardHeightOffset(): Int {
        return 200
    }

    override fun onKeyboardHidden() {
        // Only a change from shown to hidden restores the 8-line limit, and only while the reply
        // fragment is added and visible.
        if (isKeyboardShown) {
            val fragment = replyFragment
            if (fragment != null && fragment.isAdded && fragment.isVisible) {
                // The non-null assertion throws if the reply view has no reply_et field.
                with(fragment.mView.findViewById<MaterialEditText>(R.id.reply_et)!!) {
                    maxLines = 8
                }
            }
        }
        isKeyboardShown = false

    }

    override fun onKeyboardShown() {
        if (!isKeyboardShown) {
            val fragment = replyFragment
            if (fragment != null && fragment.isAdded && fragment.isVisible) {
                with(fragment.mView.findViewById<MaterialEditText>(R.id.reply_et)!!) {
                    maxLines = 3
                }
            }
        }
        isKeyboardShown = true
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only this request code is forwarded to the discussion fragment; other results stop after
        // the base handling.
        if (requestCode == 101) {
            mDiscussionFragment.onActivityResult(requestCode, resultCode, data)
        }
    }

    public override fun onBackPressed() {
        // Reply fragments are the only entries pushed here, so this closes the top reply and
        // resets the title.
        if (supportFragmentManager.backStackEntryCount > 0) {
            title = getString(R.string.discussion_title)
            supportFragmentManager.popBackStack()
            replyFragment = null
        } else {
            // Setting RESULT_OK before finish lets callers that used startForResult learn the
            // screen was left.
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    /**
     * Each call creates a new fragment and adds it over the discussion rather than replacing it.
     * Two calls in a row stack two replies, and replyFragment then points only to the second.
     */
    fun showReplyFragment(postId: String, editingPostHashId: String? = null) {
        replyFragment = ReplyFragment()
        val bundle = Bundle()
        bundle.putString("POST_HASH_ID", postId)
        if (editingPostHashId != null) {
            bundle.putString("EDITING_POST_HASH_ID", editingPostHashId)
        }
        replyFragment?.arguments = bundle
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(R.id.container, replyFragment!!)
        // The entry name is empty; popBackStack() removes the top entry regardless of name.
        transaction.addToBackStack("")
        transaction.commit()
    }

    /**
     * Implemented in onCreate and handed to DiscussionFragment, which passes the root post id and,
     * when editing, the edited post's id.
     */
    interface OnReplyRequestListener {
        fun openReply(rootPostId: String, editingPostId: String?)
    }


}
