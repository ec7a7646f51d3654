/*
 * Shows an SMS opt-in popover in one of three kinds, read from a parcelable SmsOptInType stored in
 * the arguments under "KEY_SHOW_ERROR_LAYOUT". newInstance writes the kind, and inflateContent
 * reads it back into optInType and picks the layout. onViewCreated then uses optInType to set
 * whether the popover can be cancelled and, for the fatal error kind, to replace the title and
 * description text. Tapping the OK view dismisses the popover and posts to stateHolder, so
 * observers learn that it was acknowledged.
 */
package com.drarivia.scheduling.lead.common.sms.popover

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.BundleCompat

import kotlinx.parcelize.Parcelize

import res.LayoutIds
import res.StringIds
import res.ViewIds

import app.resources.StringResources as ServiceStringIds

import ui.BasePopover
import ii.LiveDataEvent

class SMSOptInPopover : BasePopover() {
    /**
     * Receives one Unit post after each OK tap, always after dismiss() has been called.
     */
    val stateHolder = LiveDataEvent<Unit>()

    /**
     * Holds the kind that inflateContent sets, so onViewCreated must run after inflateContent for
     * the switch to see the real kind.
     */
    private var optInType: SmsOptInType = SmsOptInType.ShowSuccessOptIn

    override fun inflateContent(layoutInflater: LayoutInflater, parent: ViewGroup?): View {
        // Falls back to the success kind when arguments are null or hold nothing under the key.
        optInType = arguments
            ?.let { BundleCompat.getParcelable(it, "KEY_SHOW_ERROR_LAYOUT", SmsOptInType::class.java) }
            ?: SmsOptInType.ShowSuccessOptIn

        return layoutInflater.inflate(
            when (optInType) {
                SmsOptInType.ShowSuccessOptIn -> LayoutIds.popover_sms_optin
                // Both error kinds share one layout, and onViewCreated changes only the fatal
                // error's text.
                SmsOptInType.ShowNetworkError,
                SmsOptInType.ShowFatalError -> LayoutIds.popover_sms_optin_error
            },
            parent,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The success kind is not cancelable, so its only way out is the OK view.
        val isPopoverCancelable = when (optInType) {
            SmsOptInType.ShowSuccessOptIn -> false
            SmsOptInType.ShowNetworkError -> true
            // The fatal error kind overwrites the error layout's own title and description
            // strings. The network error kind keeps them.
            SmsOptInType.ShowFatalError -> {
                view.findViewById<AppCompatTextView>(ViewIds.title).text = getString(ServiceStringIds.error)
                view.findViewById<AppCompatTextView>(ViewIds.desc).text =
                    getString(StringIds.graphql_response_error)
                true
            }
        }
        this.isCancelable = isPopoverCancelable

        view.findViewById<AppCompatTextView>(ViewIds.okCta).setOnClickListener {
            dismiss()
            stateHolder.postValue()
        }
    }

    sealed class SmsOptInType : Parcelable {
        @Parcelize
        object ShowSuccessOptIn : SmsOptInType()

        @Parcelize
        object ShowNetworkError : SmsOptInType()

        @Parcelize
        object ShowFatalError : SmsOptInType()
    }

    companion object {
        /** The popover of the given kind: 0 success, 1 network error, 2 fatal error. */
        fun newInstance(index: Int) = SMSOptInPopover().apply {
            arguments = Bundle().apply {
                // Indexes outside 0..2, such as newInstance(3), throw IndexOutOfBoundsException
                // from the list lookup.
                putParcelable("KEY_SHOW_ERROR_LAYOUT", listOf(SmsOptInType.ShowSuccessOptIn, SmsOptInType.ShowNetworkError, SmsOptInType.ShowFatalError)[index])
            }
        }
    }
}
