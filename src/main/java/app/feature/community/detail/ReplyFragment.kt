/*
 * Reply editor shown over a discussion by the detail activity. It takes the target post from the
 * POST_HASH_ID argument and sends through the activity's shared view model, whose replyScreenState
 * reports the outcome.
 */
package app.feature.community.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.feature.community.R
import com.drarivia.community.detail.CmDiscussionDetailActivity
import com.rengwuxian.materialedittext.MaterialEditText

/** The reply editor over a discussion: Send posts the text as a reply to the discussion. */
class ReplyFragment : Fragment() {

    lateinit var mView: View

    private val viewModel get() = (requireActivity() as CmDiscussionDetailActivity).viewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mView = inflater.inflate(R.layout.reply_fragment, container, false)
        return mView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val rootHashId = requireArguments().getString("POST_HASH_ID").orEmpty()
        val text = view.findViewById<MaterialEditText>(R.id.reply_et)
        view.findViewById<View>(R.id.cm_reply_send).setOnClickListener {
            // The text is trimmed, so "  hi " is sent as "hi", and a null text is sent as an empty
            // string.
            viewModel.reply(rootHashId, text.text?.toString()?.trim().orEmpty())
        }
    }
}
