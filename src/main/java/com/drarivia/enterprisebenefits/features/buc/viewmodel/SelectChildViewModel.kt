/*
 * Holds the member's children and the state of loading and adding them for a screen to observe.
 * Loading resets the selected and error flags, then runs fetchChildren in the view model's scope,
 * and a blank child's form is asked for through newChildState.
 */
package com.drarivia.enterprisebenefits.features.buc.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.drarivia.enterprisebenefits.domain.models.EnterpriseChildObject
import kotlinx.coroutines.launch
import vf.ReimburseRepository

class SelectChildViewModel : ViewModel {

    val repository: ReimburseRepository

    constructor(repository: ReimburseRepository) {
        this.repository = repository
    }

    /**
     * shouldAddDefaultChild reads this list's items, and no list posted yet counts as no children.
     */
    val children = MutableLiveData<ChildList>()
    private val childrenLive = MutableLiveData<Any>()
    val childrenLiveData = childrenLive

    private val loadingLive = MutableLiveData<Boolean>()
    val loadingLiveData = loadingLive

    private val selectedLive = MutableLiveData<Boolean>()
    val selectedLiveData = selectedLive

    private val errorLive = MutableLiveData<Boolean>()
    val errorLiveData = errorLive

    private val submitLive = MutableLiveData<Any>()
    val submitLiveData = submitLive

    fun loadChildren() {
        // Both flags go false before the load starts, so an earlier selection or error no longer
        // shows while it runs.
        selectedLive.value = false
        errorLive.value = false
        // viewModelScope is cancelled when the view model is cleared, which stops a fetch still
        // running.
        viewModelScope.launch { fetchChildren(this@SelectChildViewModel) }
    }

    constructor() : this(ReimburseRepository())

    enum class State { LOADING, SUCCESS, ERROR }

    val loadState = MutableLiveData<State>()
    val saveState = MutableLiveData<State>()
    val selectionState = MutableLiveData<State>()
    val childrenState = MutableLiveData<State>()
    val newChildState = MutableLiveData<State>()

    /** Loads the member's children afresh. */
    fun refresh() = loadChildren()

    /** A member without children is offered a blank child's form at once. */
    fun shouldAddDefaultChild() = children.value?.items.isNullOrEmpty()

    /** Asks for a blank child's form. */
    fun addDefaultNewChild() {
        // Only the state is set; the form's data comes from getNewChild, a new blank object on
        // each call.
        newChildState.value = State.SUCCESS
    }

    /** The blank child the form starts from. */
    fun getNewChild() = EnterpriseChildObject("", "", "", "", "", "", false, "")
}
