package com.drarivia.member.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import attributes.AttributeMap
import com.drarivia.member.state.AccountLoaded
import com.drarivia.member.state.CreditCardDetails
import com.drarivia.member.state.NoAccountState
import com.drarivia.member.state.SaveOutcome
import com.drarivia.member.state.SaveSent
import com.drarivia.member.state.SaveState
import service.AccountResult

/**
 * Gathers the account screen's loads (the account, and the card on file when it was asked for): count is the number
 * of loads; once each has answered, the mediator gets AccountLoaded, or NoAccountState when no account came.
 */
class SourceCounter(private val mediator: MediatorLiveData<Any>) : Observer<Any> {
    var count = 0
    private var details: AccountResult? = null
    private var card: CreditCardDetails? = null

    override fun onChanged(value: Any) {
        when (value) {
            is AccountResult -> details = value
            is CreditCardDetails -> card = value
        }
        if (--count > 0) return
        val loaded = details
        mediator.value = if (loaded?.account != null) AccountLoaded(loaded, card) else NoAccountState
    }
}

/** Hands the account load's answer to the counter's source. */
class ProfileSource(private val target: MutableLiveData<Any>) : Observer<AccountResult> {
    override fun onChanged(value: AccountResult) {
        target.value = value
    }
}

/** Hands the card load's answer to the counter's source. */
class CreditCardSource(private val target: MutableLiveData<Any>) : Observer<CreditCardDetails> {
    override fun onChanged(value: CreditCardDetails) {
        target.value = value
    }
}

/** An emptied first name: nothing is sent and the form shows its error. */
class EmptyNameSource(private val mediator: MediatorLiveData<SaveState>) : Observer<SaveState?> {
    override fun onChanged(value: SaveState?) {
        mediator.value = SaveOutcome(true)
    }
}

/** Hands a form check's state (emails differ) to the save's mediator. */
class EmailMismatchSource(private val mediator: MediatorLiveData<SaveState>) : Observer<SaveState?> {
    override fun onChanged(value: SaveState?) {
        mediator.value = value
    }
}

/** Hands a form check's state (phone emptied) to the save's mediator. */
class PhoneRequiredSource(private val mediator: MediatorLiveData<SaveState>) : Observer<SaveState?> {
    override fun onChanged(value: SaveState?) {
        mediator.value = value
    }
}

/** Hands the outcome of a save that sent nothing to the save's mediator. */
class NoChangeSource(private val mediator: MediatorLiveData<SaveState>) : Observer<SaveState?> {
    override fun onChanged(value: SaveState?) {
        mediator.value = value
    }
}

/** Hands the server's answer to the changes sent to the save's mediator. */
class SaveAccountSource(
    private val mediator: MediatorLiveData<SaveState>,
    private val phoneChanged: Boolean,
    private val attributes: AttributeMap,
) : Observer<AccountResult> {
    override fun onChanged(value: AccountResult) {
        mediator.value = SaveSent(value, phoneChanged, attributes)
    }
}

/** Hands an answer on to the mediator as it is (the Facebook sign-in, the account refreshes, the ZIP look-up). */
open class ForwardSource<T>(private val mediator: MediatorLiveData<T>) : Observer<T> {
    override fun onChanged(value: T) {
        mediator.value = value
    }
}

class FacebookTokenSource(mediator: MediatorLiveData<Any>) : ForwardSource<Any>(mediator)

class DefaultGroupSource(mediator: MediatorLiveData<Any>) : ForwardSource<Any>(mediator)

class AccountSource(mediator: MediatorLiveData<Any>) : ForwardSource<Any>(mediator)

class ZipLookupSource(mediator: MediatorLiveData<Any?>) : ForwardSource<Any?>(mediator)
