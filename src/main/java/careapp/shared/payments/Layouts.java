/*
 * Gives the payments screens their layout resource ids under short names, each copied from the
 * app's R.layout.
 */
package careapp.shared.payments;

import com.drarivia.android.careview.R;

/** The payments screens' layouts, as the payments list names them. */
public final class Layouts {
    public static final int activity_instant_payment = R.layout.activity_instant_payment;
    public static final int activity_instant_payment_item_zero = R.layout.activity_instant_payment_item_zero;
    public static final int activity_instant_payment_item_one = R.layout.activity_instant_payment_item_one;
    public static final int activity_instant_payment_item_three = R.layout.activity_instant_payment_item_three;
    public static final int pay_and_benefits_activity = R.layout.pay_and_benefits_activity;

    /**
     * The private constructor leaves only the constants in use, with no instances made outside the
     * class.
     */
    private Layouts() {
    }
}
