package careapp.shared.payments;

import com.drarivia.android.careview.R;

/** The payments screens' art, as the payments list names it. */
public final class Drawables {
    public static final int ic_back = R.drawable.ic_back;
    public static final int m2t_pb_takeover = R.drawable.m2t_pb_takeover;

    private Drawables() {
    }
}
