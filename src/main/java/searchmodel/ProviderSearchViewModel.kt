package searchmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ui.resources.ChoiceItem
import com.drarivia.sdk.models.ProviderFilter
import com.drarivia.sdk.models.SearchParameters
import languages.LanguageUtils

/**
 * The caregiver search's filters being edited: the search parameters the screen was given, whose filter each
 * control changes; searchParametersLiveData tells the screen of each change.
 */
class ProviderSearchViewModel : ViewModel() {
    val searchParametersLiveData = MutableLiveData<SearchParameters>()

    var searchParameters: SearchParameters? = null
        set(value) {
            field = value
            searchParametersLiveData.value = value
        }

    fun currentSearchParameters(): SearchParameters = searchParameters!!

    val filter: ProviderFilter
        get() = currentSearchParameters().mFilter as ProviderFilter

    /** Applies a change to the filter and tells the screen. */
    fun update(change: ProviderFilter.() -> Unit) {
        filter.change()
        searchParametersLiveData.value = currentSearchParameters()
    }

    /** The languages offered before any is added: the first of the language list, unpicked. */
    fun defaultLanguageItems(): List<ChoiceItem> =
        LanguageUtils.languages.entries.take(DEFAULT_LANGUAGE_COUNT).map { ChoiceItem(it.value, it.key, false) }

    /** The picked languages first, then the offered ones not already picked. */
    fun buildLanguageItems(picked: List<ChoiceItem>, offered: List<ChoiceItem>): List<ChoiceItem> =
        picked + offered.filter { item -> picked.none { it.id == item.id } }

    companion object {
        const val DEFAULT_LANGUAGE_COUNT = 3
    }
}
