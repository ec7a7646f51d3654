/*
 * Java code reads layout ids through these fields instead of R. Each value is copied once, when
 * the class is first initialized, and because the class is abstract it cannot be instantiated
 * itself.
 */
package app.core;

/**
 * Layout ids, one static field per name; each reads the app's R.layout.
 */
public abstract class LayoutIds {
    /**
     * The fields are not final, so an assignment to one changes the id that every later reader
     * gets.
     */
    public static int account_closed_activity_hoopla = com.drarivia.android.careview.R.layout.account_closed_activity_hoopla;
    public static int background_check_membership_disclosure = com.drarivia.android.careview.R.layout.background_check_membership_disclosure;
    public static int additional_info_verification = com.drarivia.android.careview.R.layout.additional_info_verification;
    public static int additional_info_verification_hoopla = com.drarivia.android.careview.R.layout.additional_info_verification_hoopla;
    /**
     * The two verification names read separate layout resources, each of exactly its own name.
     */
    public static int personal_info_verfication = com.drarivia.android.careview.R.layout.personal_info_verfication;
    public static int personal_info_verification_hoopla = com.drarivia.android.careview.R.layout.personal_info_verification_hoopla;
    public static int bgc_screening = com.drarivia.android.careview.R.layout.bgc_screening;
    public static int pet_care_insurance_activity = com.drarivia.android.careview.R.layout.pet_care_insurance_activity;
    public static int sign_up_intro_view = com.drarivia.android.careview.R.layout.sign_up_intro_view;
    public static int tou_popup_dialog_view = com.drarivia.android.careview.R.layout.tou_popup_dialog_view;
}
