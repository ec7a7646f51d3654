/*
 * Drives the password step that finishes the account. The typed password, the last error and a
 * loading flag are private state flows combined into uiState. onPasswordChanged only stores the
 * text. submitPassword reads one snapshot of that state, rejects an empty value with a requirement
 * error, and otherwise sends it to the repository and turns the outcome into true or false for the
 * caller.
 */
package com.drarivia.seeker.enrollment.childCareEnrollment.steps.finishAccount

import account.FinishAccountRepository
import account.PasswordParams
import app.base.BaseActivity
import com.drarivia.android.careview.CareApplication
import androidx.lifecycle.ViewModel
import finish.FinishUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import resources.R
import result.ResultError
import result.ResultSuccess
import text.ResourceText
import javax.inject.Inject

class FinishAccountViewModel @Inject constructor(
    private val repository: FinishAccountRepository
) : ViewModel() {
    /** Made over the enrollment's answers, where the flow's fragment asks its plain factory for it. */
    constructor() : this(FinishAccountRepository(CareApplication.instance, BaseActivity.component!!.enrollmentDataModel))

    private val password = MutableStateFlow("")
    /**
     * Holds a ResourceText from the local check, the value of a repository ResultError, or null
     * after success.
     */
    private val error = MutableStateFlow<Any?>(null)
    private val isLoading = MutableStateFlow(false)

    val uiState: Flow<FinishUiState> = combine(
        password,
        error,
        isLoading
    ) { p, e, l ->
        FinishUiState(p, e, l)
    }

    /** The password as typed. */
    fun onPasswordChanged(value: String) {
        password.value = value
    }

    suspend fun submitPassword(): Boolean {
        // Takes one current snapshot of the combined state instead of collecting it.
        val passwordValue = uiState.first().data
        if (passwordValue.isEmpty()) {
            error.emit(ResourceText(R.string.password_requirement_error))
            return false
        }
        isLoading.emit(true)
        val result = repository.execute(PasswordParams(passwordValue))
        isLoading.emit(false)
        // Success clears any earlier error so the screen stops showing it.
        return when (result) {
            is ResultError -> {
                error.emit(result.value)
                false
            }
            is ResultSuccess -> {
                error.emit(null)
                true
            }
        }
    }
}
