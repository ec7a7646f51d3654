package careapp.shared.payments;

import com.drarivia.android.careview.R;

/** The payments screens' strings, as the payments list names them. */
public final class Strings {
    public static final int payments_center = R.string.payments_center;
    public static final int title_pay_and_benefits = R.string.title_pay_and_benefits;

    private Strings() {
    }
}
