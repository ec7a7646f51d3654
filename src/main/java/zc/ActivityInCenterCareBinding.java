/*
 * Holds the in-center care screen's views, looked up once in the private constructor and reached
 * only through inflate. The header's app bar sits one level down, in the nested Header holder, so
 * callers read it as layoutHeader.appBar. The other fields hold the searched place, the co-pay
 * total, the centres' container, view more, the terms link and next.
 */
package zc;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.drarivia.android.careview.R;
import com.drarivia.patternlib.LinkEnabledTextView;
import com.google.android.material.appbar.AppBarLayout;

/** Binding of activity_in_center_care: the place searched, the co-pay, the centers, view more, the terms, next. */
public class ActivityInCenterCareBinding implements ViewBinding {
    private final View root;
    /**
     * This holder is built in the constructor from the same root, not from a separately inflated
     * header.
     */
    public final Header layoutHeader;
    public final TextView tvZipCode;
    public final TextView tvCityState;
    public final TextView tvInCenterTotalPay;
    /**
     * The centres are shown as children of this LinearLayout.
     */
    public final LinearLayout llCentres;
    public final TextView tvViewMore;
    public final LinkEnabledTextView tvInCenterTerms;
    public final Button btnNext;

    /** The screen's header bar. */
    public static final class Header {
        public final AppBarLayout appBar;

        /**
         * The constructor is package-private, so only this binding creates a Header.
         */
        Header(AppBarLayout appBar) {
            this.appBar = appBar;
        }
    }

    /**
     * This constructor is private, so inflate is the only way to get a binding, and it always
     * supplies a freshly inflated root.
     */
    private ActivityInCenterCareBinding(View root) {
        this.root = root;
        // All lookups search the whole root tree, so the app bar id must be unique within the
        // layout.
        this.layoutHeader = new Header(root.findViewById(R.id.appBar));
        this.tvZipCode = root.findViewById(R.id.tvZipCode);
        this.tvCityState = root.findViewById(R.id.tvCityState);
        this.tvInCenterTotalPay = root.findViewById(R.id.tvInCenterTotalPay);
        this.llCentres = root.findViewById(R.id.llCentres);
        this.tvViewMore = root.findViewById(R.id.tvViewMore);
        this.tvInCenterTerms = root.findViewById(R.id.tvInCenterTerms);
        this.btnNext = root.findViewById(R.id.btnNext);
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * The inflater is given no parent and attach set to false, so the root is returned detached.
     */
    public static ActivityInCenterCareBinding inflate(LayoutInflater inflater) {
        return new ActivityInCenterCareBinding(inflater.inflate(R.layout.activity_in_center_care, null, false));
    }
}
