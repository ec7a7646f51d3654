/*
 * Shows one discussion using the hosting detail activity's shared view model. The view observes
 * the discussion and screen-state LiveData, and loads the post named by the POST_HASH_ID argument
 * unless the view model already holds it. Replies appear by their text in a plain list adapter.
 * The Reply button hands the post's hash id to the listener the activity sets.
 */
package app.feature.community.detail

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.feature.community.R
import app.feature.community.common.model.ScreenState
import com.drarivia.community.detail.CmDiscussionDetailActivity

/**
 * One discussion: its title, text and replies; "Reply" asks the screen for the reply editor. With
 * [showComment] the replies are scrolled to once shown.
 */
class DiscussionFragment : Fragment() {

    internal var onReplyRequestListener: CmDiscussionDetailActivity.OnReplyRequestListener? = null
    var showComment: Boolean = false

    /**
     * This is read from the host on each use, so the fragment must be attached to a
     * CmDiscussionDetailActivity, and any other host throws ClassCastException.
     */
    private val viewModel get() = (requireActivity() as CmDiscussionDetailActivity).viewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.discussion_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing id becomes an empty string, which still reaches load below; requireArguments
        // itself throws if no bundle was set.
        val hashId = requireArguments().getString("POST_HASH_ID").orEmpty()
        val title = view.findViewById<TextView>(R.id.cm_discussion_title)
        val content = view.findViewById<TextView>(R.id.cm_discussion_content)
        val error = view.findViewById<TextView>(R.id.cm_discussion_error)
        val replies = view.findViewById<ListView>(R.id.cm_discussion_replies)
        val adapter = ArrayAdapter<String>(requireContext(), android.R.layout.simple_list_item_1)
        replies.adapter = adapter
        view.findViewById<View>(R.id.cm_discussion_reply).setOnClickListener {
            // With no listener set the tap does nothing; the reply target here is the discussion
            // itself, with null as the second argument.
            onReplyRequestListener?.openReply(hashId, null)
        }
        viewModel.discussion.observe(viewLifecycleOwner) { post ->
            title.text = post.meta?.title
            content.text = post.content
            adapter.clear()
            adapter.addAll(post.children.orEmpty().map { it.content })
            // The list scrolls only when the flag is set and at least one reply exists, and it
            // does so again on each later emission, such as the reload after a reply.
            if (showComment && adapter.count > 0) replies.setSelection(0)
        }
        viewModel.screenState.observe(viewLifecycleOwner) { state ->
            error.text = (state as? ScreenState.Error)?.message
            error.visibility = if (state is ScreenState.Error) View.VISIBLE else View.GONE
        }
        // The request is skipped when the shared view model already holds this post, as after a
        // configuration change; a different post or none loads.
        if (viewModel.discussion.value?.hashId != hashId) viewModel.load(hashId)
    }

    /** Back from a screen this one opened: the discussion is read again. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The discussion reloads whatever the request and result codes are, including a cancelled
        // result.
        requireArguments().getString("POST_HASH_ID")?.let { viewModel.load(it) }
    }
}
