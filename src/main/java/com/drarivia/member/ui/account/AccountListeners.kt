package com.drarivia.member.ui.account

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import app.core.sdk.ui.dialog.StringSelectedListener
import app.core.util.DateUtil
import com.drarivia.member.R
import com.drarivia.member.state.EmailMismatch
import com.drarivia.member.state.NoChanges
import com.drarivia.member.state.PhoneRequired
import com.drarivia.member.state.SaveOutcome
import com.drarivia.member.state.SaveSent
import com.drarivia.member.state.SaveState
import com.drarivia.member.view.account.AccountActivity
import com.drarivia.member.view.account.SelectGenderActivity
import com.drarivia.patternlib.BarrelSelectorDialog
import com.drarivia.patternlib.CareEditText
import com.drarivia.patternlib.NavigationItem
import com.drarivia.sdk.caremodules.CareAccount
import service.AccountResult

/** An account answer brings the screen's account up to date and binds it again. */
class AccountRefreshObserver(private val activity: AccountActivity, private val account: CareAccount?) : Observer<Any> {
    override fun onChanged(value: Any) {
        val fresh = (value as? AccountResult)?.account ?: return
        activity.account = fresh
        activity.bindAccount()
    }
}

/** The account as fetched again after a change made elsewhere (the card, the identity check): bound again. */
class DefaultGroupObserver(private val activity: AccountActivity, private val account: CareAccount) : Observer<Any> {
    override fun onChanged(value: Any) {
        activity.account = (value as? AccountResult)?.account ?: account
        activity.bindAccount()
        activity.bindCreditCard()
    }
}

/** The birth date row opens the birthday picker (in edit mode only: the picker is null otherwise). */
class DateOfBirthClickListener(private val activity: AccountActivity, private val dob: NavigationItem) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.birthdayDialog = AccountActivity.createBirthdayDialog(activity, dob)
    }
}

/** The birth date row taking focus opens the birthday picker, as a tap does. */
class DateOfBirthFocusListener(private val activity: AccountActivity, private val dob: NavigationItem) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (hasFocus && activity.birthdayDialog == null) {
            activity.birthdayDialog = AccountActivity.createBirthdayDialog(activity, dob)
        }
    }
}

/** The gender row opens the gender screen in edit mode, with the gender the account holds. */
class GenderClickListener(private val activity: AccountActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        if (!activity.isEditMode) return
        val intent = Intent(activity, SelectGenderActivity::class.java).putExtra("gender", activity.account?.gender)
        activity.startActivityForResult(intent, AccountActivity.REQUEST_CODE_GENDER_UPDATE_FLOW)
    }
}

/** The state picked in the list goes into the state field. */
class StatePickedCallback(private val activity: AccountActivity) : StringSelectedListener {
    override fun onStringSelected(str: String, position: Int) {
        activity.findViewById<CareEditText>(R.id.state_txt)?.setText(str)
    }
}

/** The upgrade button opens the membership page. */
class UpgradeButtonClickListener(private val button: View, private val activity: AccountActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.member_status_change_url))))
    }
}

/** A Facebook connection the server took reloads the account; a refusal shows the server's message. */
class FacebookTokenObserver(private val activity: AccountActivity) : Observer<Any> {
    override fun onChanged(value: Any) {
        val result = value as? AccountResult ?: return
        if (result.account != null) activity.loadAccount(true) else DateUtil.showAlert("", result.message, activity)
    }
}

/** What a Done came to: nothing changed ends editing, a wrong field or a refusal shows its message, a save reloads. */
class SaveResultObserver(private val activity: AccountActivity) : Observer<SaveState> {
    override fun onChanged(value: SaveState) {
        when (value) {
            NoChanges -> SaveSuccessRunnable(activity).run()
            EmailMismatch -> DateUtil.showAlert("", activity.getString(R.string.account_email_mismatch), activity)
            PhoneRequired -> DateUtil.showAlert("", activity.getString(R.string.phone_is_required), activity)
            is SaveOutcome -> if (value.showError) {
                DateUtil.showAlert("", activity.getString(R.string.account_check_fields), activity)
            } else {
                SaveSuccessRunnable(activity).run()
            }
            is SaveSent -> if (value.response.account != null) {
                SaveSuccessRunnable(activity).run()
            } else {
                SaveErrorRunnable(activity, value.response).run()
            }
        }
    }
}

/** A save the server took: editing ends and the account is loaded again. */
class SaveSuccessRunnable(private val activity: AccountActivity) : Runnable {
    override fun run() {
        activity.isEditMode = false
        activity.setFieldsEnabled(false)
        activity.invalidateOptionsMenu()
        activity.loadAccount(true)
    }
}

/** A save the server refused: its message. */
class SaveErrorRunnable(private val activity: AccountActivity, private val response: AccountResult) : Runnable {
    override fun run() {
        DateUtil.showAlert("", response.message, activity)
    }
}

/** A ZIP code's city and state fill the address fields; an unknown ZIP leaves them. */
class ZipLookupObserver(private val activity: AccountActivity) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val (city, state) = value as? Pair<*, *> ?: return
        activity.findViewById<CareEditText>(R.id.city_txt)?.setText(city as? String ?: "")
        activity.findViewById<CareEditText>(R.id.state_txt)?.setText(state as? String ?: "")
    }
}

/** The birthday picker done with: it closes, and the next tap opens a new one. */
class DobCancelObserver(private val activity: AccountActivity, private val dialog: Any) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        (dialog as? DialogFragment)?.dismiss()
        activity.birthdayDialog = null
    }
}

/** The birthday picked shows in the birth date row (MM/dd/yyyy), where Done reads it from. */
class DobDoneObserver(private val activity: AccountActivity) : Observer<BarrelSelectorDialog.Value> {
    override fun onChanged(value: BarrelSelectorDialog.Value) {
        activity.findViewById<NavigationItem>(R.id.date_of_birth)?.setValue(value.second + "/" + value.third + "/" + value.first)
    }
}
