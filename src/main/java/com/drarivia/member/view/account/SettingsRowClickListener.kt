/*
 * Handles clicks on account settings rows, with kind choosing the action: privacy or terms pages
 * in the in-app web view, help dialogs for first name and address, an external status-change page,
 * the state picker, or the add-card screen. Every branch casts context to AccountActivity, so the
 * listener has to be built with that activity. Kinds 0, 6 and 7 first log an analytics event, and
 * its data source depends on whether the session user is a seeker.
 */
package com.drarivia.member.view.account

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View

import com.drarivia.android.careview.CareApplication
import com.drarivia.payments.ui.AddCreditCardActivity
import com.drarivia.sdk.careui.views.WebViewActivity

import g.a.h.b.d.ExperienceImpl as CareExperience
import com.drarivia.member.R.string as StringRes
import care.shared.payments.flow.PaymentFlow
import app.resources.CareBaseApplication as CareSDKApplication
import g.a.a.w.Session
import app.core.util.DateUtil as UiUtils
import care.shared.web.links.LinkProvider

class SettingsRowClickListener(
  val kind: Int,
  val context: Any,
) : View.OnClickListener {

  override fun onClick(view: View) {
    when (kind) {
      // Kind 0 logs the California privacy click, then opens a fixed page section in the web view
      // titled with california_data_privacy_str.
      0 -> {
        UiUtils.trackEvent(
          if (Session.singleton().isSeeker()) DATA_SOURCE_SEEKER_SETTINGS else DATA_SOURCE_CAREGIVER_SETTINGS,
          SETTINGS_CALI_ACTION,
          "Clicks California Data Privacy Button",
          0L
        )
        WebViewActivity.start(
          context as AccountActivity,
          "https://www.provider.example/privacy-policy-p1013.html#caliRights",
          StringRes.california_data_privacy_str,
          false
        )
      }
      // Kind 1 explains the first-name field in a dialog whose title and body come from string
      // resources, with a single "Got it" button.
      1 -> UiUtils.showDialog(
        (context as AccountActivity).getResources().getString(StringRes.firstname_help_title),
        0,
        context.getResources().getString(StringRes.firstname_help_disc),
        0,
        "Got it",
        null,
        context,
        false
      )
      // Kind 2 is the same dialog as kind 1, but with the address help title and text.
      2 -> UiUtils.showDialog(
        (context as AccountActivity).getResources().getString(StringRes.address_help_title),
        0,
        context.getResources().getString(StringRes.address_help_disc),
        0,
        "Got it",
        null,
        context,
        false
      )
      // Kind 3 hands the status-change URL from resources to whichever app handles ACTION_VIEW; if
      // no app can, startActivity throws ActivityNotFoundException.
      3 -> {
        (context as AccountActivity).startActivity(
          Intent(
            "android.intent.action.VIEW",
            Uri.parse(context.getString(StringRes.member_status_change_url))
          )
        )
      }
      4 -> {
        // Kind 4 delegates to the activity's state picker.
        AccountActivity.showStatePicker(context as AccountActivity)
      }
      5 -> {
        // Kind 5: both names start as empty strings and take the card holder's value only when
        // cardHolder and the field are non-null and non-empty; for example, a null cardHolder
        // sends two empty names to the card screen.
        var firstName: String? = ""
        val str: String =
          if ((context as AccountActivity).cardHolder == null || context.cardHolder.firstName == null) "" else context.cardHolder.firstName
        if (!TextUtils.isEmpty(str)) {
          firstName = context.cardHolder?.firstName
        }
        var lastName: String? = ""
        val str2: String =
          if (context.cardHolder == null || context.cardHolder.lastName == null) "" else context.cardHolder.lastName
        if (!TextUtils.isEmpty(str2)) {
          lastName = context.cardHolder?.lastName
        }

        val experience = (context.application as CareApplication).mExperience
        val paymentProvider = (experience as CareExperience).getPaymentProvider()
        // The card screen is only reachable through the payment flow implementation
        if ((paymentProvider as PaymentFlow?) == null) throw NullPointerException()
        // Uses the same request code, 100, as PaymentMethodClickListener, and passes the
        // activity's creditCardFlag through unchanged.
        AddCreditCardActivity.startForResult(
          context,
          context.creditCardFlag,
          firstName,
          lastName,
          100
        )
      }
      6 -> {
        // Kinds 6 and 7 follow one pattern: log the click, read the URL from the app config, and
        // open it in the web view with a title string. Only the action name, the URL field and the
        // title differ.
        UiUtils.trackEvent(
          if (Session.singleton().isSeeker()) DATA_SOURCE_SEEKER_SETTINGS else DATA_SOURCE_CAREGIVER_SETTINGS,
          SETTINGS_PRIVACY_POLICY_ACTION,
          "Clicks Privacy Policy Button",
          0L
        )
        val linkNavigator = (CareSDKApplication.instance.mExperience as CareExperience).getLinkNavigator()
        val activity = context as AccountActivity
        val url = CareSDKApplication.instance.getAppConfig().urls.privacyPolicyUrl
        if ((linkNavigator as LinkProvider?) == null) throw NullPointerException()
        WebViewActivity.start(
          activity,
          url,
          StringRes.privacy_policy_str,
          false
        )
      }
      7 -> {
        UiUtils.trackEvent(
          if (Session.singleton().isSeeker()) DATA_SOURCE_SEEKER_SETTINGS else DATA_SOURCE_CAREGIVER_SETTINGS,
          SETTINGS_TERMS_OF_USE_ACTION,
          "Clicks Terms of Use Button",
          0L
        )
        val linkNavigator = (CareSDKApplication.instance.mExperience as CareExperience).getLinkNavigator()
        val activity = context as AccountActivity
        val url = CareSDKApplication.instance.getAppConfig().urls.termsOfUseUrl
        if ((linkNavigator as LinkProvider?) == null) throw NullPointerException()
        WebViewActivity.start(
          activity,
          url,
          StringRes.terms_of_use,
          false
        )
      }
      else -> throw NullPointerException()
    }
  }

  companion object {
    /**
     * Data-source labels for trackEvent, chosen on each click by Session.isSeeker().
     */
    private const val DATA_SOURCE_CAREGIVER_SETTINGS = "Provider Account Settings"
    private const val DATA_SOURCE_SEEKER_SETTINGS = "Seeker Account Settings"

    /**
     * Action names sent as the second trackEvent argument by kinds 0, 6 and 7 respectively.
     */
    private const val SETTINGS_CALI_ACTION = "California Data Privacy"

    private const val SETTINGS_PRIVACY_POLICY_ACTION = "Privacy Policy"

    private const val SETTINGS_TERMS_OF_USE_ACTION = "Terms of Use"
  }

}
