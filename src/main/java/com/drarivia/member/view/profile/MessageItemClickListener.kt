/*
 * Routes each messaging action from the provider profile to its destination: the booking flow, the
 * conversation screen, the post-job dialog, a payment request, the index display or the report
 * dialog. Every branch reads the provider profile and job info from the fragment's view model at
 * click time, not at construction. Booking and chat first refuse un-care-checked providers by
 * showing a dialog, and the other actions have no such check. Actions of any other type do
 * nothing.
 */
package com.drarivia.member.view.profile

import android.content.Intent
import com.drarivia.android.messaging.HooplaConversationActivity
import app.main.dialog.MessageDialog.DialogButton
import app.main.dialog.MessageDialog
import com.drarivia.sdk.caremodules.PaymentSdkModule
import com.drarivia.sdk.caremodules.provider.ServiceType
import kk.IndexClickListener
import lq.ReportLauncher
import wh.MessageItemAction
import wh.MessageItemBook
import wh.MessageItemChat
import wh.MessageItemIndexClick
import wh.MessageItemPostJob
import wh.MessageItemReport
import wh.MessageItemRequestPayment
import app.AppComponent

/**
 * Listens for clicks on messaging items in the profile.
 */
internal class MessageItemClickListener(
    private val fragment: HooplaProviderProfileFragment
) : Function1<MessageItemAction, Unit> {

    override fun invoke(uiEvent: MessageItemAction) {
        if (uiEvent is MessageItemBook) {
            val providerProfile = fragment.mViewModel.providerProfile
            // Only a non-null profile flagged un-care-checked is blocked; a null profile passes,
            // and the booking flow then gets null fields and zeros.
            if (providerProfile != null && providerProfile.isUnCareChecked) {
                fragment.showUnCareCheckedProviderDialog()
                return
            }
            val chatNavigator =
                AppComponent.instance.getComponent().chatNavigator
            val profileId = fragment.mViewModel.profileId
            val profileType =
                providerProfile?.serviceType
            // A missing profile or member id becomes 0L, and a missing job gives job id 0L, so
            // openBookingFlow always receives numbers for these two.
            val providerMemberId =
                providerProfile?.memberId ?: 0L
            val url = providerProfile?.url
            val providerFullName =
                providerProfile?.mDisplayName
            val jobId: Long
            val jobInfo =
                fragment.mViewModel.jobInfo
            jobId = jobInfo?.jobId ?: 0L
            chatNavigator.openBookingFlow(
                fragment,
                profileId,
                profileType,
                providerMemberId,
                url,
                providerFullName,
                jobId
            )
        } else if (uiEvent is MessageItemChat) {
            val providerProfile2 = fragment.mViewModel.providerProfile
            if (providerProfile2 != null && providerProfile2.isUnCareChecked) {
                fragment.showUnCareCheckedProviderDialog()
                return
            }
            val threadId =
                providerProfile2?.threadId
            val jobId: Long
            val jobInfo2 =
                fragment.mViewModel.jobInfo
            jobId = jobInfo2?.jobId ?: 0L
            val isFavorite = fragment.mViewModel.isFavorite
            // Skips the conversation when the profile or its providerId is null. The
            // un-care-checked guard above does not catch a null profile.
            val longValue: Long = providerProfile2?.providerId ?: return
            val str = ServiceType.toLabel(providerProfile2?.serviceType)
            val defaultIndex =
                HooplaConversationActivity.DEFAULT_INDEX
            // Launched-from-push, CareMatch and BookingModified are fixed at false, 0.0 and false;
            // only the thread, job, favorite state, profile id and service label vary per profile.
            val intent = Intent(
                fragment.getActivity(),
                HooplaConversationActivity::class.java
            )
            intent.putExtra(
                "launched_from_push_notification",
                false
            )
            intent.putExtra("ThreadId", threadId)
            intent.putExtra("JobId", jobId)
            intent.putExtra("CareMatch", 0.0)
            intent.putExtra("BookingModified", false)
            intent.putExtra("FavoriteStatus", isFavorite)
            intent.putExtra("profileId", longValue)
            intent.putExtra("serviceType", str)
            // Started for a result with request code 10009, so the fragment's result handling sees
            // the conversation's outcome under that code.
            fragment.startActivityForResult(
                intent,
                10009
            )
        } else if (uiEvent is MessageItemPostJob) {
            // Delegates entirely to the fragment's dialog.
            fragment.showPostJobOrJobsDialog()
        } else if (uiEvent is MessageItemRequestPayment) {
            val paymentSdkModule =
                AppComponent.instance.getComponent().paymentSdk
            // prepareRequest receives the activity and the current profile before
            // startRequestForResult runs with request code 1000; both calls go to the same
            // paymentSdk from the app component.
            val message = fragment.requireActivity()
            val providerProfile3 =
                fragment.mViewModel.providerProfile
            (AppComponent.instance.getComponent().paymentSdk as PaymentSdkModule)
                .prepareRequest(message, providerProfile3)
            (paymentSdkModule as PaymentSdkModule).startRequestForResult(fragment, 1000)
        } else if (uiEvent is MessageItemIndexClick) {
            // Hands the fragment and the current profile, which may be null, to the component's
            // index click listener.
            val indexClickListener =
                AppComponent.instance.getComponent().indexClickListener
            val hooplaProviderProfileFragment = fragment
            val providerProfile4 =
                fragment.mViewModel.providerProfile
            (indexClickListener as IndexClickListener).show(
                hooplaProviderProfileFragment,
                providerProfile4,
                4000
            )
        } else if (uiEvent is MessageItemReport) {
            val providerProfile = fragment.mViewModel.providerProfile
            val url = providerProfile?.url
            val name =
                providerProfile?.mDisplayName
            val deeplink =
                providerProfile?.deeplink
            // Every dialog button just dismisses the dialog; nothing else follows a report choice.
            ReportLauncher.showReport(
                url,
                name,
                deeplink,
                fragment.requireActivity()
            ) { dialog: MessageDialog, _: DialogButton ->
                dialog.dismiss()
            }
        }
    }
}
