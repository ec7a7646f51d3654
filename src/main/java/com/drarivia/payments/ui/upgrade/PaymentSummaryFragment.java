/*
 * A retained fragment that inflates an empty summary layout and fills it on demand.
 * `showPaymentSummary` and `showOrderSummary` each set the header from a string resource, clear
 * the row container and add one inflated label/value row per summary line. Both find their views
 * through the host activity by `order_summary_fragment`, so they only work once this fragment's
 * view is attached there. For the background-check case, `onCreate` reads `isForBgc` and
 * `orderSummary` from the arguments, and `setUserVisibleHint` fills the order summary when the
 * page becomes visible, then shrinks every row's text.
 */
package com.drarivia.payments.ui.upgrade;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.drarivia.sdk.caremodules.OrderSummary;
import com.drarivia.sdk.caremodules.PaymentSummary;
import com.drarivia.sdk.caremodules.SummaryLine;
import app.base.BaseActivity;
import com.drarivia.sdk.careui.views.CustomTextView;
import com.drarivia.sdk.careui.views.ViewsAttributeString;
import com.drarivia.sdk.careui.views.ViewsListHeader;

import app.resources.ViewIds;

import paymentres.Ids;
import paymentres.Layouts;
import paymentres.Strings;

import compat.BundleUtils;

public class PaymentSummaryFragment extends Fragment {
    /**
     * Read from the "IS_FOR_BGC" argument; when true, becoming visible triggers `showOrderSummary`
     * and the text resize.
     */
    public boolean isForBgc;
    /**
     * Read from "ORDER_SUMMARY"; it stays null without arguments, in which case `showOrderSummary`
     * returns without touching the view.
     */
    public OrderSummary orderSummary;

    /**
     * Rows are added as items, fees, discounts, totals, each appended at `viewIndex`. Unlike in
     * `showOrderSummary`, these rows are not given their index as view id.
     */
    public final void showPaymentSummary(PaymentSummary paymentSummary, int summaryLabelResId) {
        BaseActivity activity = (BaseActivity) getActivity();
        android.view.View orderSummaryFragment = activity.findViewById(Ids.order_summary_fragment);
        ViewsListHeader paymentSummaryLabel = (ViewsListHeader) orderSummaryFragment.findViewById(Ids.payment_summary_label);
        LinearLayout paymentSummaryRowContainer = (LinearLayout) orderSummaryFragment.findViewById(Ids.payment_summary_row_container);
        ViewsAttributeString summaryRow;

        paymentSummaryLabel.setValue(getString(summaryLabelResId));

        paymentSummaryRowContainer.removeAllViews();

        int viewIndex = 0;

        for (SummaryLine line : paymentSummary.itemLines) {

            summaryRow = (ViewsAttributeString) activity.getLayoutInflater()
                    .inflate(Layouts.payment_summary_row, null);
            summaryRow.setLabelAndValue(line.label, line.value);
            paymentSummaryRowContainer.addView(summaryRow, viewIndex++);
        }
        for (SummaryLine line : paymentSummary.feeLines) {
            // Fee rows with an empty label or a value of exactly "$0.00" are left out; any other
            // text, such as "$0", still shows.
            if (!line.label.equals("") && !line.value.equals("$0.00")) {

                summaryRow = (ViewsAttributeString) activity.getLayoutInflater()
                        .inflate(Layouts.payment_summary_row, null);
                summaryRow.setLabelAndValue(line.label, line.value);
                paymentSummaryRowContainer.addView(summaryRow, viewIndex++);
            }
        }
        for (SummaryLine line : paymentSummary.discountLines) {

            summaryRow = (ViewsAttributeString) activity.getLayoutInflater()
                    .inflate(Layouts.payment_summary_row, null);

            // Char plus String concatenates, so a value of "$5.00" is displayed as "-$5.00".
            summaryRow.setLabelAndValue(line.label, '-' + line.value);

            {// discount rows: the label takes the free width and the value wraps its content
                View
                        labelTextView = summaryRow.findViewById(ViewIds.attributeViewStringLabel),
                        valueTextView = summaryRow.findViewById(ViewIds.attributeViewStringValue);

                LinearLayout.LayoutParams
                        labelLp = (LinearLayout.LayoutParams) labelTextView.getLayoutParams(),
                        valueLp = (LinearLayout.LayoutParams) valueTextView.getLayoutParams();

                // Width 0 with weight 1 is how LinearLayout hands out leftover space. The casts
                // assume both text views sit directly in a LinearLayout and throw
                // ClassCastException otherwise.
                labelLp.width = 0;
                valueLp.width = LinearLayout.LayoutParams.WRAP_CONTENT;

                labelLp.weight = 1;

                // Setting the params back triggers a new layout pass with the changed widths.
                labelTextView.setLayoutParams(labelLp);
                valueTextView.setLayoutParams(valueLp);
            }

            paymentSummaryRowContainer.addView(summaryRow, viewIndex++);
        }
        for (SummaryLine line : paymentSummary.totalLines) {

            summaryRow = (ViewsAttributeString) activity.getLayoutInflater()
                    .inflate(Layouts.payment_summary_row, null);
            summaryRow.setLabelAndValue(line.label, line.value);
            paymentSummaryRowContainer.addView(summaryRow, viewIndex++);
        }
        orderSummaryFragment.invalidate();
    }

    /**
     * A null summary leaves the current rows untouched. Each added row gets its position as its
     * id; for 2 items, one "$0.00" fee and 1 total, the ids are 0, 1, 2. `setUserVisibleHint`
     * relies on these ids to find the rows again.
     */
    public final void showOrderSummary(OrderSummary orderSummary, int summaryLabelResId) {
        if (orderSummary == null) {
            return;
        }
        BaseActivity activity = (BaseActivity) getActivity();
        android.view.View orderSummaryFragment = activity.findViewById(Ids.order_summary_fragment);
        ViewsListHeader paymentSummaryLabel = (ViewsListHeader) orderSummaryFragment.findViewById(Ids.payment_summary_label);
        LinearLayout paymentSummaryRowContainer = (LinearLayout) orderSummaryFragment.findViewById(Ids.payment_summary_row_container);
        ViewsAttributeString summaryRow;

        paymentSummaryLabel.setValue(getString(summaryLabelResId));

        paymentSummaryRowContainer.removeAllViews();

        int viewIndex = 0;

        for (SummaryLine line : orderSummary.itemLines) {

            summaryRow = (ViewsAttributeString) activity.getLayoutInflater()
                    .inflate(Layouts.payment_summary_row, null);
            summaryRow.setId(viewIndex);
            summaryRow.setLabelAndValue(line.label, line.value);
            paymentSummaryRowContainer.addView(summaryRow, viewIndex++);
        }
        for (SummaryLine line : orderSummary.feeLines) {
            if (!line.label.equals("") && !line.value.equals("$0.00")) {

                summaryRow = (ViewsAttributeString) activity.getLayoutInflater()
                        .inflate(Layouts.payment_summary_row, null);
                summaryRow.setId(viewIndex);
                summaryRow.setLabelAndValue(line.label, line.value);
                paymentSummaryRowContainer.addView(summaryRow, viewIndex++);
            }
        }
        for (SummaryLine line : orderSummary.totalLines) {

            summaryRow = (ViewsAttributeString) activity.getLayoutInflater()
                    .inflate(Layouts.payment_summary_row, null);
            summaryRow.setId(viewIndex);
            summaryRow.setLabelAndValue(line.label, line.value);
            paymentSummaryRowContainer.addView(summaryRow, viewIndex++);
        }
        orderSummaryFragment.invalidate();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With retain on, the fragment object and its fields survive activity re-creation, and
        // `onCreate` does not run again for it, so the arguments are read once.
        setRetainInstance(true);
        Bundle args = getArguments();

        if (args != null) {
            isForBgc = args.getBoolean("IS_FOR_BGC");
            orderSummary = BundleUtils.getSerializable(args, "ORDER_SUMMARY", OrderSummary.class);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout comes up empty; rows are only added by the show methods.
        return inflater.inflate(Layouts.payment_summary, container, false);
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs only when the page is shown to the user and the fragment was created for the
        // background-check case.
        if (isVisibleToUser && isForBgc) {
            showOrderSummary(orderSummary, Strings.order_summary);

            BaseActivity activity = (BaseActivity) getActivity();

            View orderSummaryFragment = activity.findViewById(Ids.order_summary_fragment);
            LinearLayout paymentSummaryRowContainer = (LinearLayout) orderSummaryFragment.findViewById(Ids.payment_summary_row_container);
            // The count is taken after `showOrderSummary` has rebuilt the rows.
            final int childCount = paymentSummaryRowContainer.getChildCount();
            // showOrderSummary gives each row its index as view id
            for (int j = 0; j < childCount; j++) {

                // Looks rows up by the ids 0 to `childCount - 1` assigned in `showOrderSummary`. A
                // row without such an id would come back null here.
                ViewsAttributeString paymentRow = (ViewsAttributeString) paymentSummaryRowContainer.findViewById(j);
                CustomTextView
                        tv1 = (CustomTextView) paymentRow.findViewById(ViewIds.attributeViewStringValue),
                        tv2 = (CustomTextView) paymentRow.findViewById(ViewIds.attributeViewStringLabel);
                // Value and label both get the same fixed 13sp size, in scaled pixels, so the
                // user's font scale still applies.
                tv1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                tv2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            }
        }
    }

}
