package careapp.shared.payments;

import com.drarivia.android.careview.R;

/** The payments screens' strings, as the payments list names them. */
public final class Strings {
    public static final int payments_center = R.string.payments_center;

    private Strings() {
    }
}
