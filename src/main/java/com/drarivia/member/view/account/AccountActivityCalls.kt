package com.drarivia.member.view.account

import android.content.Context
import android.content.SharedPreferences
import app.resources.CareBaseApplication
import attributes.AttributeMap
import com.drarivia.core.data.FacebookLoginManager
import com.drarivia.member.viewmodel.AccountViewModelFactory
import com.drarivia.sdk.caremodules.CareAccount
import injection.AccountComponent
import repository.DefaultAccountRepository

/** The account screen's graph fills in its view model's factory, over the graph's account API. */
fun AccountComponent.inject(activity: AccountActivity) {
    activity.mAccountViewModelFactory = AccountViewModelFactory(DefaultAccountRepository(accountApiProvider.get()))
}

/** Loads the account again (refresh: fresh from the server), as the posted updates ask for it. */
fun AccountActivity.Companion.refreshViews(activity: AccountActivity, refresh: Boolean) {
    activity.loadAccount(refresh)
}

/** The account repository the screen's view model holds, as its toggles reach it. */
fun AccountActivity.Companion.getAccountRepository(activity: AccountActivity): DefaultAccountRepository =
    activity.viewModel.repository

/** Starts the Facebook sign-in; its answer comes back to onActivityResult, which sends the token. */
fun AccountActivity.Companion.connectFacebook(activity: AccountActivity, account: CareAccount) {
    FacebookLoginManager.singleton().login(activity, null)
}

/** Ends the account's Facebook connection at the server, then shows the account as now stored. */
fun AccountActivity.Companion.disconnectFacebook(activity: AccountActivity, account: CareAccount) {
    val changes = AttributeMap()
    changes.put("facebookConnected", "false")
    activity.viewModel.repository.updateAccount(account, changes, false, activity.backgroundCareRequestGroup())
        .observe(activity) { activity.loadAccount(true) }
}

/** Whose names the card form gets: the account holder's (an empty account before it loads). */
val AccountActivity.cardHolder: CareAccount
    get() = account ?: CareAccount()

/** Whether the card form updates the card on file rather than adding one. */
val AccountActivity.creditCardFlag: Boolean
    get() = hasCreditCard

/** The version name, build number and settings as the account screen reads them off the application (AppComponent's statics). */
fun CareBaseApplication.versionName(): String? = CareBaseApplication.getVersionName()

fun CareBaseApplication.buildNumber(): Int = CareBaseApplication.getVersionCode()

fun CareBaseApplication.sharedPreferences(): SharedPreferences = CareBaseApplication.getPreferences()

/** The context the account screen builds its own Intent from: the application. */
val CareBaseApplication.careContext: Context
    get() = this
