/*
 * Lists the community topics and opens a topic's feed screen when one is tapped. Injection runs
 * first so the lazily created view model can use the injected factory. Each emission from
 * topicsByCategory builds a fresh TopicsAdapter and swaps it in, then hides the loading dialog
 * that was shown before observing.
 */
package com.drarivia.community.list

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import app.core.community.R
import app.core.community.feed.adapter.TopicsAdapter
import app.core.community.feed.viewmodel.CommunityViewModelFactory
import app.core.community.feed.viewmodel.TopicViewModel
import app.feature.community.common.di.CommunityInjector
import app.core.community.shared.interaction.TopicInteraction
import javax.inject.Inject
import kotlinx.android.synthetic.main.cm_topic_activity.*

class CmTopicsActivity : BaseActivity() {
    @Inject
    lateinit var mViewModelFactory: CommunityViewModelFactory
    private val feedComponent by lazy {
        CommunityInjector.getInstance()
    }
    // Lazy so it is first built after injectTopics has set mViewModelFactory.
    private val viewModel by lazy {
        ViewModelProvider(this, mViewModelFactory).get(TopicViewModel::class.java)
    }

    companion object {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        feedComponent.injectTopics(this)
        setContentView(R.layout.cm_topic_activity)
        setTitle(getString(R.string.topics))
        val linearLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        rvTopics.layoutManager = linearLayoutManager
        val listener: TopicsAdapter.Listener = object : TopicsAdapter.Listener {
            override fun onInteraction(interactionData: TopicInteraction) {
                // The interaction is cast to TopicInteraction.Open, and its topic is passed to the
                // feed screen.
                CmTopicFeedActivity.start(this@CmTopicsActivity, (interactionData as TopicInteraction.Open).topic)
            }
        }
        // Stays visible until the first topic list arrives.
        showDialogFragment()
        viewModel.topicsByCategory().observe(this, Observer {
            val topicAdapter = TopicsAdapter(it, listener)
            rvTopics.adapter = topicAdapter
            resetDialogFragment()
        })
    }
}
