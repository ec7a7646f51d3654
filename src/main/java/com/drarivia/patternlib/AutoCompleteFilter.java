/*
 * Filters suggestion lists for an auto-complete adapter and picks its data source by mode. Mode 0
 * reads suggestions through an AutoCompleteTextDialog's page fragment, and any other mode through
 * a CareAutoCompleteTextInput's callback. Android's Filter runs performFiltering off the UI
 * thread, then runs publishResults on it, which pushes the list into the adapter. This class keeps
 * the adapter's cache to one entry, the last query that found matches. When a longer query finds
 * nothing, it shows that entry's matches under a header.
 */
package com.drarivia.patternlib;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Filter;

import androidx.core.content.ContextCompat;

import app.attribute2.AttributeStringHolder;
import kotlin.collections.CollectionsKt;
import com.drarivia.patternlib.hoopla.textinput.CareAutoCompleteTextInput;
import app.common.AppContextHolder;
import app.ui.resources.ColorIds;
import kotlin.text.StringsKt;

import java.util.ArrayList;

public final class AutoCompleteFilter extends Filter {
    /**
     * Read only through casts to AutoCompleteAdapter, whose context, cache and setItems every path
     * uses, so any other ArrayAdapter fails with ClassCastException.
     */
    public final ArrayAdapter adapter;
    /**
     * Held as Object and cast per mode: it must be an AutoCompleteTextDialog when mode is 0 and a
     * CareAutoCompleteTextInput for any other mode.
     */
    public final Object mAdapterDialog;
    /**
     * 0 picks the dialog branch in both filtering and publishing; every other value falls to the
     * default branch.
     */
    public final int mode;

    public AutoCompleteFilter(ArrayAdapter adapter, Object adapterDialog, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.mAdapterDialog = adapterDialog;
    }


    /**
     * Applies one shared light-gray span in place to characters 0 up to searchText.length() of
     * each string, then returns the same list. It tints that many leading characters whether or
     * not they match the query. Each string must be at least that long, or setSpan throws
     * IndexOutOfBoundsException. For query "ab" and suggestion "abc", only "ab" turns gray.
     */
    public final ArrayList<SpannableString> highlightMatches(String searchText, ArrayList<SpannableString> resultValues) {
        ForegroundColorSpan foregroundColorSpan
                = new    ForegroundColorSpan(ContextCompat.getColor(((AutoCompleteAdapter) adapter).getContext(), ColorIds.light_gray_font));
        for (SpannableString spannableString : resultValues
        ) {
            spannableString.setSpan(foregroundColorSpan, 0, searchText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        }
        return resultValues;
    }


    @Override
    public final void publishResults(CharSequence constraint, FilterResults results) {

        // Both branches skip null results and keep the adapter's old items when values is null;
        // they differ only in whether the redraw depends on the input being enabled.
        switch (mode){
            case 0:
        if (results != null) {
            AutoCompleteAdapter suggestionAdapter = ((AutoCompleteAdapter) adapter);
            if (results.values != null) {
                suggestionAdapter.setItems((ArrayList<SpannableString>) results.values);
            }
            suggestionAdapter.notifyDataSetChanged();
        }
                break;


                default:
                    if (results != null) {
                        CareAutoCompleteTextInput autoCompleteTextInput = ((CareAutoCompleteTextInput) mAdapterDialog);
                        BaseAdapter suggestionAdapter = ((AutoCompleteAdapter) adapter);
                        if (results.values != null) {
                            ((AutoCompleteAdapter) adapter).setItems((ArrayList<SpannableString>) results.values);
                        }
                        // Items are swapped in even while the input is disabled, but the list is
                        // told to redraw only while enabled, so a disabled field keeps showing the
                        // old list until a later notify.
                        if (autoCompleteTextInput.enabled) {
                            suggestionAdapter.notifyDataSetChanged();
                        }

                    }

        }
    }

    @Override
    public final FilterResults performFiltering(CharSequence constraint) {
        
        // Both branches run the same steps and differ only in where the suggestions and the
        // no-match and header strings come from.
        switch (mode){
            case 0:
        FilterResults results = new FilterResults();
        if (constraint != null) {
            AutoCompleteAdapter suggestionAdapter = ((AutoCompleteAdapter) adapter);
            AutoCompleteTextDialog autoCompleteTextInput = (AutoCompleteTextDialog) mAdapterDialog;
            AppContextHolder request = autoCompleteTextInput.fallbackDialog;
            if (request == null) {
                
                // throw null raises NullPointerException, so a dialog without a fallbackDialog
                // makes the filter fail instead of publishing anything.
                throw null;
                
            }
            //Filtered
            AttributeStringHolder attributeRequest = (AttributeStringHolder) request;
            // Copied into a fresh list so the clear and adds below never change the list the page
            // fragment returned.
            ArrayList<SpannableString> filteredSuggestions = new ArrayList<>(attributeRequest.pageFragment.filterSuggestions(attributeRequest.attributeString, constraint.toString()));

            // An empty query empties the cache and publishes an empty list with count left at 0,
            // so no older suggestions show once the text is cleared.
            if (constraint.length() == 0) {
                //Text cleared
                suggestionAdapter.cache.clear();
                filteredSuggestions.clear();
                results.values = filteredSuggestions;
            } else if (filteredSuggestions.size() > 0) {
                //Results Found
                filteredSuggestions = highlightMatches(constraint.toString(), filteredSuggestions);

                // The cache is replaced by this one query. A copy of the list is stored so later
                // adds to the published list don't reach it, though the highlighted strings
                // themselves are shared.
                suggestionAdapter.cache.clear();
                suggestionAdapter.cache.put(constraint.toString(), new ArrayList<>(filteredSuggestions));
                results.count = filteredSuggestions.size();
                results.values = filteredSuggestions;
            } else {
                //No Results Found
                filteredSuggestions.add(autoCompleteTextInput.noMatchText);
                // Only the first key is read, which after the put above is the last query that
                // matched; the isEmpty test keeps first() from throwing NoSuchElementException on
                // an empty key set.
                ArrayList<SpannableString> cachedItems = suggestionAdapter.cache.isEmpty() ? null : suggestionAdapter.
                        cache.get(CollectionsKt.first(suggestionAdapter.cache.keySet()));
                // Case-insensitive prefix test: after "ap" matched, a query "APX" with no matches
                // publishes the no-match text, the header, then the "ap" suggestions, while a
                // query "bz" gets only the no-match text.
                if (cachedItems != null && cachedItems.size() > 0 && StringsKt.startsWith(constraint, CollectionsKt.first(suggestionAdapter.cache.keySet()), true)) {
                    //Matching Cached Result found
                    filteredSuggestions.add(autoCompleteTextInput.suggestionHeaderText);
                    // Re-tints the cached items by the older query's length, so only the part that
                    // matched before is gray.
                    highlightMatches(CollectionsKt.first(suggestionAdapter.cache.keySet()), cachedItems);
                    filteredSuggestions.addAll(cachedItems);
                } else if (cachedItems != null) {
                    //Not matching Cached results found
                    cachedItems.clear();
                }
                // When the prefix test fails, the cached list is emptied but its key stays, so
                // later misses skip the header until a new match refills the cache. count includes
                // the no-match text and any header as well as the suggestions.
                results.count = filteredSuggestions.size();
                results.values = filteredSuggestions;
            }
        }

        return results;
                
                
    // For any mode other than 0, suggestions come from the text input's callback given the query
    // alone, and the input supplies its own no-match and header strings.
    default:
        FilterResults results1 = new FilterResults();
        if (constraint != null) {
            AutoCompleteAdapter suggestionAdapter = ((AutoCompleteAdapter) adapter);
            CareAutoCompleteTextInput autoCompleteTextInput = (CareAutoCompleteTextInput) mAdapterDialog;
            AppContextHolder request = autoCompleteTextInput.callback;
            if (request == null) {
                
                // Same NullPointerException when the text input has no callback.
                throw null;
                
            }
            //Filtered
            ArrayList<SpannableString> filteredSuggestions = new ArrayList<>(request.filterValues(constraint.toString()));

            if (constraint.length() == 0) {
                //Text cleared
                suggestionAdapter.cache.clear();
                filteredSuggestions.clear();
                results1.values = filteredSuggestions;
            } else if (filteredSuggestions.size() > 0) {
                //Results Found
                filteredSuggestions = highlightMatches(constraint.toString(), filteredSuggestions);

                suggestionAdapter.cache.clear();
                suggestionAdapter.cache.put(constraint.toString(), new ArrayList<>(filteredSuggestions));
                results1.count = filteredSuggestions.size();
                results1.values = filteredSuggestions;
            } else {
                //No Results Found
                filteredSuggestions.add(autoCompleteTextInput.noMatchesText);
                ArrayList<SpannableString> cachedItems = suggestionAdapter.cache.isEmpty() ? null : suggestionAdapter.
                        cache.get(CollectionsKt.first(suggestionAdapter.cache.keySet()));
                if (cachedItems != null && cachedItems.size() > 0 && StringsKt.startsWith(constraint, CollectionsKt.first(suggestionAdapter.cache.keySet()), true)) {
                    //Matching Cached Result found
                    filteredSuggestions.add(autoCompleteTextInput.suggestionText);
                    highlightMatches(CollectionsKt.first(suggestionAdapter.cache.keySet()), cachedItems);
                    filteredSuggestions.addAll(cachedItems);
                } else if (cachedItems != null) {
                    //Not matching Cached results found
                    cachedItems.clear();
                }
                results1.count = filteredSuggestions.size();
                results1.values = filteredSuggestions;
            }
        }

        return results1;

}
}
}
