/*
 * Handles the caregiver search filters' taps. The kind fixed at construction picks the action, and
 * each tap reads the screen's view model afresh. Any kind above 4 does nothing.
 */
package searchfilters

import android.app.Activity
import android.content.Intent
import android.view.View
import app.ui.resources.ChoiceItem
import com.drarivia.sdk.models.ProviderFilter
import com.drarivia.search.view.activity.ProviderSearchFiltersHooplaActivity
import languages.LanguageUtils

/**
 * The caregiver search filters' taps, by kind: 0 clears the keyword, 1 clears every filter, 2 goes back, 3 answers
 * the edited search parameters, 4 offers every language (the picked ones staying picked).
 */
class GestureListener(private val activity: ProviderSearchFiltersHooplaActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        val viewModel = activity.viewModel
        when (kind) {
            0 -> activity.binding.etKeyword.setText("")
            1 -> {
                // A fresh ProviderFilter drops every filter at once. This bypasses update, so
                // nothing is posted to searchParametersLiveData, and the screen is asked to rebind
                // its controls itself.
                viewModel.currentSearchParameters().mFilter = ProviderFilter()
                activity.bindFilterViews()
            }
            2 -> activity.onBackPressed()
            3 -> {
                activity.setResult(Activity.RESULT_OK, Intent().putExtra("searchParameters", viewModel.currentSearchParameters()))
                activity.finish()
            }
            4 -> {
                // Marks the picked languages as picked. buildLanguageItems puts them first and
                // drops any offered item with the same id, so no picked language is listed twice.
                val picked = viewModel.filter.mLanguagesHoopla.map {
                    ChoiceItem(it, LanguageUtils.getKeyByValue(it, LanguageUtils.languages), true)
                }
                val every = LanguageUtils.languages.map { ChoiceItem(it.value, it.key, false) }
                activity.binding.pillsLanguages.setItems(viewModel.buildLanguageItems(picked, every))
            }
        }
    }
}
