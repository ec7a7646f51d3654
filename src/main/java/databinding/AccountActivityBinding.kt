/*
 * Gives the account form's views to its screen as public fields. inflate builds the
 * account_activity layout with no parent and hands its ScrollView root to the private constructor.
 * The constructor's property initializers then look up every other view by id, once, in
 * declaration order. Callers read each view from the binding instead of searching the tree
 * themselves, and inflate is the only way to get a binding.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import com.drarivia.android.careview.R
import com.drarivia.patternlib.CareToggleButton
import com.drarivia.patternlib.NavigationItem

/**
 * View binding of account_activity (RainyDayAccountActivity): the form's views by their ids.
 */
class AccountActivityBinding private constructor(@JvmField val root: ScrollView) {
    /**
     * The same object as root under a second name, so code written against either name gets the
     * one ScrollView; no second lookup is made.
     */
    @JvmField val scrollView: ScrollView = root
    /**
     * Each initializer below runs findViewById on the root once, when the binding is built, and
     * never again, so a view added or replaced later is not seen through these fields.
     */
    @JvmField val parentLayout: View = root.findViewById(R.id.parent_layout)
    @JvmField val infoContainer: View = root.findViewById(R.id.info_container)
    @JvmField val contactHeaderCtv: TextView = root.findViewById(R.id.contact_header_ctv)
    @JvmField val firstNameTxt: EditText = root.findViewById(R.id.first_name_txt)
    @JvmField val middleNameTxt: EditText = root.findViewById(R.id.middle_name_txt)
    @JvmField val lastNameTxt: EditText = root.findViewById(R.id.last_name_txt)
    @JvmField val mailingAddressCtv: TextView = root.findViewById(R.id.mailing_address_ctv)
    @JvmField val addressTxt: EditText = root.findViewById(R.id.address_txt)
    @JvmField val addressLine2Txt: EditText = root.findViewById(R.id.address_line_2_txt)
    @JvmField val cityTxt: EditText = root.findViewById(R.id.city_txt)
    @JvmField val stateTxt: EditText = root.findViewById(R.id.state_txt)
    @JvmField val zipTxt: EditText = root.findViewById(R.id.zip_txt)
    @JvmField val primaryPhnTxt: EditText = root.findViewById(R.id.primary_phn_txt)
    @JvmField val phoneHelpImage: ImageView = root.findViewById(R.id.phone_help_image)
    @JvmField val emailTxt: EditText = root.findViewById(R.id.email_txt)
    @JvmField val confirmEmailTxt: EditText = root.findViewById(R.id.confirm_email_txt)
    /**
     * The gender, birth date, member status and card rows are NavigationItem widgets from the
     * pattern library, not plain text views, so their text and clicks go through that class.
     */
    @JvmField val gender: NavigationItem = root.findViewById(R.id.gender)
    @JvmField val dateOfBirth: NavigationItem = root.findViewById(R.id.date_of_birth)
    @JvmField val memberStatus: NavigationItem = root.findViewById(R.id.member_status)
    @JvmField val lblAddCreditCard: NavigationItem = root.findViewById(R.id.lbl_add_credit_card)
    @JvmField val lblAddCreditCardAndPersonalInfo: NavigationItem = root.findViewById(R.id.lbl_add_credit_card_and_personal_info)
    /**
     * The three toggles are CareToggleButton widgets; a view with one of these ids that is of
     * another class fails the cast when the binding is built.
     */
    @JvmField val fbToggleButton: CareToggleButton = root.findViewById(R.id.fb_toggle_button)
    @JvmField val fbShowConnectionsToggleButton: CareToggleButton = root.findViewById(R.id.fb_show_connections_toggle_button)
    @JvmField val videoCallToggleButton: CareToggleButton = root.findViewById(R.id.video_call_toggle_button)
    @JvmField val upgradePremium: TextView = root.findViewById(R.id.upgrade_premium)
    @JvmField val changeDowngrade: TextView = root.findViewById(R.id.change_downgrade)
    @JvmField val legalInformationContent: View = root.findViewById(R.id.legal_information_content)
    @JvmField val legalInfoHeader: View = root.findViewById(R.id.legal_info_header)
    @JvmField val legalFirstAndLastName: View = root.findViewById(R.id.legal_first_and_last_name)
    /**
     * The legal name and address fields are a second set beside the contact fields above; code
     * filling or reading one set must pick the matching legal-prefixed field, because the names
     * differ only by that prefix.
     */
    @JvmField val legalFirstNameTxt: EditText = root.findViewById(R.id.legal_first_name_txt)
    @JvmField val legalLastNameTxt: EditText = root.findViewById(R.id.legal_last_name_txt)
    @JvmField val legalMiddleNameTxt: EditText = root.findViewById(R.id.legal_middle_name_txt)
    @JvmField val legalAddressTxt: EditText = root.findViewById(R.id.legal_address_txt)
    @JvmField val legalAddressLine2Txt: EditText = root.findViewById(R.id.legal_address_line_2_txt)
    @JvmField val legalCityTxt: EditText = root.findViewById(R.id.legal_city_txt)
    @JvmField val legalStateAndZipLayout: View = root.findViewById(R.id.legal_state_and_zip_layout)
    @JvmField val legalStateTxt: EditText = root.findViewById(R.id.legal_state_txt)
    @JvmField val legalZipTxt: EditText = root.findViewById(R.id.legal_zip_txt)
    @JvmField val legalDateOfBirth: NavigationItem = root.findViewById(R.id.legal_date_of_birth)
    @JvmField val firstnameEmptyView: View = root.findViewById(R.id.firstname_emptyView)
    @JvmField val firstnameHelpDisc: View = root.findViewById(R.id.firstname_help_disc)
    @JvmField val addressLine1EmptyView: View = root.findViewById(R.id.addressLine1_emptyView)
    @JvmField val addressLine1EditHelpDisc: View = root.findViewById(R.id.addressLine1Edit_help_disc)
    @JvmField val legalInfoRelativeLayoutListner: View = root.findViewById(R.id.legalInfo_relativeLayout_listner)
    @JvmField val lblPrivacyPolicy: View = root.findViewById(R.id.lbl_privacy_policy)
    @JvmField val lblTermsOfUse: View = root.findViewById(R.id.lbl_terms_of_use)
    @JvmField val californiaDataPrivacy: View = root.findViewById(R.id.california_data_privacy)
    @JvmField val buildNo: TextView = root.findViewById(R.id.build_no)

    /**
     * inflate passes no parent and false, so the view is attached nowhere and its root's layout_
     * attributes are not applied; the caller sets it as content itself. The cast to ScrollView
     * throws if the layout's root is of another class.
     */
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): AccountActivityBinding =
            AccountActivityBinding(inflater.inflate(R.layout.account_activity, null, false) as ScrollView)
    }
}
