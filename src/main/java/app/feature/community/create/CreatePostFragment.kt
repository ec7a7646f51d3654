/*
 * The post editor fragment shares one CreatePostViewModel with its activity and the topic picker.
 * It writes screenName to ask for the picker and does not switch screens itself. It drives its
 * views from selectedCategory, isLoading, errorMessage and postCreated, and it checks the form
 * before calling createPost. The form text, the anonymous flag and the chosen category are saved
 * under keys of its own and restored, including when the activity calls those methods with its own
 * bundle.
 */
package app.feature.community.create

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.feature.community.R
import app.feature.community.common.di.CommunityInjector
import app.feature.community.create.viewmodel.CreatePostViewModel
import app.feature.community.create.viewmodel.CreatePostViewModelFactory
import com.drarivia.community.common.model.Category
import javax.inject.Inject

/**
 * The post editor: topic, title, text and the anonymous switch. Tapping the topic row asks the
 * activity for the topic picker; Post sends the discussion and, once the server has it, closes
 * the screen with RESULT_OK.
 */
class CreatePostFragment : Fragment() {

    companion object {
        /** Screen name of the topic picker, pushed over the editor. */
        const val TOPIC_FRAGMENT = "topic_fragment"

        /**
         * These keys carry their own prefix, so they don't clash with other entries in the
         * activity's bundle.
         */
        private const val KEY_TITLE = "create_post_title"
        private const val KEY_CONTENT = "create_post_content"
        private const val KEY_ANONYMOUS = "create_post_anonymous"
        private const val KEY_CATEGORY = "create_post_category"
    }

    /**
     * This is set in onCreate by the component. Reading viewModel before then fails, because its
     * lazy initializer uses this factory.
     */
    @Inject internal lateinit var viewModelFactory: CreatePostViewModelFactory

    /**
     * The view model is scoped to the activity, so a category picked in TopicFragment shows up
     * here. The first read needs the fragment to be attached.
     */
    private val viewModel: CreatePostViewModel by lazy {
        ViewModelProvider(requireActivity(), viewModelFactory).get(CreatePostViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before anything touches viewModel, since the lazy initializer reads
        // viewModelFactory.
        CommunityInjector.createPostComponent().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.create_post_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val topicView = view.findViewById<TextView>(R.id.cm_post_topic)
        val submitButton = view.findViewById<Button>(R.id.cm_post_submit)
        val errorView = view.findViewById<TextView>(R.id.cm_post_error)
        topicView.setOnClickListener { viewModel.screenName.value = TOPIC_FRAGMENT }
        submitButton.setOnClickListener { submit(view) }
        viewModel.selectedCategory.observe(viewLifecycleOwner) {
            // With no category chosen, the row shows the "choose topic" prompt.
            topicView.text = it?.title ?: getString(R.string.cm_choose_topic)
        }
        // A null value counts as not loading, so the button is enabled. It is disabled only while
        // a request runs, which blocks a second submit.
        viewModel.isLoading.observe(viewLifecycleOwner) { submitButton.isEnabled = it != true }
        viewModel.errorMessage.observe(viewLifecycleOwner) {
            errorView.text = it
            // A null or empty message hides the error row, so setting "" clears it.
            errorView.visibility = if (it.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        viewModel.postCreated.observe(viewLifecycleOwner) {
            // Only true closes the screen; false or null leaves the editor open.
            if (it == true) {
                requireActivity().setResult(Activity.RESULT_OK)
                requireActivity().finish()
            }
        }
    }

    /** The text and the topic are needed; the title may stay empty. */
    private fun submit(view: View) {
        val title = view.findViewById<EditText>(R.id.cm_post_title).text.toString().trim()
        val content = view.findViewById<EditText>(R.id.cm_post_content).text.toString().trim()
        // The text is checked first: with no text and no topic, the user sees the text error.
        when {
            content.isEmpty() -> viewModel.errorMessage.value = getString(R.string.cm_post_content_required)
            viewModel.selectedCategory.value == null -> viewModel.errorMessage.value = getString(R.string.cm_post_topic_required)
            else -> viewModel.createPost(title, content, view.findViewById<CheckBox>(R.id.cm_post_anonymous).isChecked)
        }
    }

    /** Also called by the activity with its own bundle, so the keys are the editor's own. */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The view is null before onCreateView or after the view is destroyed. In that case only
        // the category is saved.
        view?.let {
            outState.putString(KEY_TITLE, it.findViewById<EditText>(R.id.cm_post_title).text.toString())
            outState.putString(KEY_CONTENT, it.findViewById<EditText>(R.id.cm_post_content).text.toString())
            outState.putBoolean(KEY_ANONYMOUS, it.findViewById<CheckBox>(R.id.cm_post_anonymous).isChecked)
        }
        // viewModel needs requireActivity, so reading it while detached would throw.
        if (isAdded) {
            viewModel.selectedCategory.value?.let { outState.putParcelable(KEY_CATEGORY, it) }
        }
    }

    /** Also called by the activity with the bundle it saved, once this fragment's view exists. */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (savedInstanceState == null) return
        view?.let {
            savedInstanceState.getString(KEY_TITLE)?.let { text -> it.findViewById<EditText>(R.id.cm_post_title).setText(text) }
            savedInstanceState.getString(KEY_CONTENT)?.let { text -> it.findViewById<EditText>(R.id.cm_post_content).setText(text) }
            // If the key is missing, getBoolean returns false and the box is unchecked.
            it.findViewById<CheckBox>(R.id.cm_post_anonymous).isChecked = savedInstanceState.getBoolean(KEY_ANONYMOUS)
        }
        // The saved category is used only if the view model has none. A pick still held by the
        // activity-scoped view model is not overwritten by an older saved one.
        if (isAdded && viewModel.selectedCategory.value == null) {
            BundleCompat.getParcelable(savedInstanceState, KEY_CATEGORY, Category::class.java)?.let { viewModel.selectCategory(it) }
        }
    }
}
