/*
 * The topic picker reads from the same activity-scoped CreatePostViewModel as the editor. It
 * requests categories each time its view is created and lists their titles with single choice. A
 * tap selects the category, clears screenName and pops the back stack. The empty view shows the
 * loading text while isLoading is true, and the empty text otherwise.
 */
package app.feature.community.create

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.feature.community.R
import app.feature.community.common.di.CommunityInjector
import app.feature.community.create.viewmodel.CreatePostViewModel
import app.feature.community.create.viewmodel.CreatePostViewModelFactory
import com.drarivia.community.common.model.Category
import javax.inject.Inject

/**
 * The topic picker over the post editor: lists the community's categories, with the selected one
 * checked; picking one sets it on the post and goes back to the editor.
 */
class TopicFragment : Fragment() {

    @Inject internal lateinit var viewModelFactory: CreatePostViewModelFactory

    private val viewModel: CreatePostViewModel by lazy {
        ViewModelProvider(requireActivity(), viewModelFactory).get(CreatePostViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CommunityInjector.createPostComponent().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.topic_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val listView = view.findViewById<ListView>(R.id.cm_topic_list)
        val emptyView = view.findViewById<TextView>(R.id.cm_topic_empty)
        val adapter = ArrayAdapter<String>(requireContext(), android.R.layout.simple_list_item_single_choice)
        // This mirrors the adapter's order so a clicked position maps back to its Category. It is
        // replaced on each emission.
        var shown: List<Category> = emptyList()
        listView.adapter = adapter
        listView.emptyView = emptyView
        listView.choiceMode = AbsListView.CHOICE_MODE_SINGLE
        listView.setOnItemClickListener { _, _, position, _ ->
            viewModel.selectCategory(shown[position])
            // screenName is cleared before popping, so the view model no longer asks for the
            // picker.
            viewModel.screenName.value = null
            parentFragmentManager.popBackStack()
        }
        viewModel.categories.observe(viewLifecycleOwner) { categories ->
            shown = categories
            adapter.clear()
            adapter.addAll(categories.map { it.title })
            // indexOf depends on Category equality. When no category is selected, or it is not in
            // the list, the result is -1 and no row is checked.
            val selected = viewModel.selectedCategory.value?.let { categories.indexOf(it) } ?: -1
            if (selected >= 0) listView.setItemChecked(selected, true)
        }
        viewModel.isLoading.observe(viewLifecycleOwner) {
            emptyView.text = getString(if (it == true) R.string.cm_topics_loading else R.string.cm_topics_empty)
        }
        // This runs on every view creation, including after a rotation.
        viewModel.loadCategories()
    }

    /** Leaving the picker with Back (not a rotation) drops the request for it. */
    override fun onDestroy() {
        super.onDestroy()
        // During a rotation, screenName is kept so the picker can be shown again. isRemoving is
        // true only when the fragment itself is being taken away.
        if (activity?.isChangingConfigurations != true && isRemoving) {
            viewModel.screenName.value = null
        }
    }
}
