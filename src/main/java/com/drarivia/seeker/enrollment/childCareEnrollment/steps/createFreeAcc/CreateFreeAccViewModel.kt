/*
 * Holds the e-mail step of free account creation. The typed address, a loading flag and the last
 * account-creation result live in private state flows, and uiState and isFormValid are combined
 * views of them. onEmailChanged stores the address and clears the old result; submitEmail checks
 * it locally and only calls the repository when it passes.
 */
package com.drarivia.seeker.enrollment.childCareEnrollment.steps.createFreeAcc

import account.CreateFreeAccRepository
import app.base.BaseActivity
import android.text.TextUtils
import android.util.Patterns
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import resources.R
import result.ApiResult
import result.ResultError
import text.ResourceText
import javax.inject.Inject

@HiltViewModel
class CreateFreeAccViewModel @Inject constructor(
    private val repository: CreateFreeAccRepository
) : ViewModel() {
    /** Made over the enrollment's answers, where the flow's fragment asks its plain factory for it. */
    constructor() : this(CreateFreeAccRepository(BaseActivity.component!!.enrollmentDataModel))

    private val isLoading = MutableStateFlow(false)
    private val email = MutableStateFlow("")
    private val password = MutableStateFlow<String?>(null)
    /**
     * Null before any submit and after each e-mail edit; otherwise a ResultError from local
     * checking or whatever createAccount returned.
     */
    private val resultState = MutableStateFlow<ApiResult<*>?>(null)

    /**
     * True while the address is non-empty and the stored result is not an error; e.g. typing "a"
     * gives true, a failed submit turns it false, and the next edit brings it back to true.
     */
    val isFormValid: Flow<Boolean> = combine(email, password, resultState) { e, p, r ->
        e.isNotEmpty() && r !is ResultError
    }

    // UI state
    data class CreateFreeAccUi(
        val email: String = "",
        val password: String = "",
        val isLoading: Boolean = false,
        val result: ApiResult<*>? = null,
    )

    /**
     * A null password reaches the UI as an empty string.
     */
    val uiState: Flow<CreateFreeAccUi> = combine(
        email,
        password,
        isLoading,
        resultState
    ) { e, p, l, r -> CreateFreeAccUi(e, p.orEmpty(), l, r) }

    /** The e-mail address as typed; a new one clears the last one's error. */
    fun onEmailChanged(value: String) {
        email.value = value
        resultState.value = null
    }

    suspend fun submitEmail() {
        val emailValue = email.value
        // An empty or non-matching address ends here with an error result, so the repository is
        // never called and isLoading is not raised.
        if (TextUtils.isEmpty(emailValue) || !Patterns.EMAIL_ADDRESS.matcher(emailValue).matches()) {
            resultState.emit(ResultError(ResourceText(R.string.invalid_email_message)))
            return
        }
        // Loading is raised before the call and lowered only after its result is stored.
        isLoading.emit(true)
        resultState.emit(repository.createAccount(emailValue))
        isLoading.emit(false)
    }
}
