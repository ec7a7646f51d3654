/*
 * Inflates activity_booking_summary with no parent and looks up each view once by id into final
 * fields, so the screen can use them without further lookups. The nested AddCard does the same for
 * the new-card block, but searches only inside the clAddCard container, so its ids resolve within
 * that block. A caller gets an instance from inflate and shows getRoot. A field whose id is absent
 * from the layout is null, since findViewById returns null for an id it cannot find.
 */
package com.drarivia.enterprisebenefits.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.drarivia.android.careview.R;
import com.drarivia.patternlib.LinkEnabledTextView;
import com.drarivia.patternlib.hoopla.textinput.CareTextInput;

/**
 * Binding of activity_booking_summary: who provides the care, where, for whom and when, the card on file or a new
 * card's fields, the total and credit hold, the terms and confirm.
 */
public class ActivityBookingSummaryBinding implements ViewBinding {
    /**
     * The inflated layout's top view; getRoot returns it.
     */
    private final View root;
    public final TextView tvSummaryHeader;
    public final TextView tvSummarySubHeader;
    public final View llProvider;
    public final TextView tvProviderName;
    public final TextView tvLocation;
    public final TextView tvChild;
    public final TextView tvDateTime;
    public final View clExistingCard;
    public final TextView tvCardNumber;
    public final TextView tvAddPaymentMethod;
    /**
     * Wrapped in its own binding; clAddCard must exist in the layout, because AddCard's
     * constructor calls findViewById on the container and would throw on a null view.
     */
    public final AddCard clAddCard;
    public final TextView tvTotal;
    public final TextView tvCreditHold;
    public final LinkEnabledTextView tvTerms;
    public final Button btnConfirm;

    /** The new card's fields. */
    public static final class AddCard implements ViewBinding {
        private final View root;
        public final CareTextInput inputCardNumber;
        public final CareTextInput inputExpiry;
        public final CareTextInput inputCvv;
        public final CareTextInput inputBillingZip;
        public final ImageView ivCvvHelp;

        /**
         * Built by the outer binding's constructor from the clAddCard container, so each lookup is
         * scoped to that container's subtree.
         */
        AddCard(View root) {
            this.root = root;
            this.inputCardNumber = root.findViewById(R.id.inputCardNumber);
            this.inputExpiry = root.findViewById(R.id.inputExpiry);
            this.inputCvv = root.findViewById(R.id.inputCvv);
            this.inputBillingZip = root.findViewById(R.id.inputBillingZip);
            this.ivCvvHelp = root.findViewById(R.id.ivCvvHelp);
        }

        @Override
        public View getRoot() {
            return root;
        }
    }

    /**
     * Private, so instances come from inflate; every lookup runs here once, right after inflation.
     */
    private ActivityBookingSummaryBinding(View root) {
        this.root = root;
        this.tvSummaryHeader = root.findViewById(R.id.tvSummaryHeader);
        this.tvSummarySubHeader = root.findViewById(R.id.tvSummarySubHeader);
        this.llProvider = root.findViewById(R.id.llProvider);
        this.tvProviderName = root.findViewById(R.id.tvProviderName);
        this.tvLocation = root.findViewById(R.id.tvLocation);
        this.tvChild = root.findViewById(R.id.tvChild);
        this.tvDateTime = root.findViewById(R.id.tvDateTime);
        this.clExistingCard = root.findViewById(R.id.clExistingCard);
        this.tvCardNumber = root.findViewById(R.id.tvCardNumber);
        this.tvAddPaymentMethod = root.findViewById(R.id.tvAddPaymentMethod);
        this.clAddCard = new AddCard(root.findViewById(R.id.clAddCard));
        this.tvTotal = root.findViewById(R.id.tvTotal);
        this.tvCreditHold = root.findViewById(R.id.tvCreditHold);
        this.tvTerms = root.findViewById(R.id.tvTerms);
        this.btnConfirm = root.findViewById(R.id.btnConfirm);
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * A null parent with attachToRoot false leaves the view detached and ignores root layout
     * attributes that need a parent; the caller attaches it, for example by setting getRoot as the
     * content view.
     */
    public static ActivityBookingSummaryBinding inflate(LayoutInflater inflater) {
        return new ActivityBookingSummaryBinding(inflater.inflate(R.layout.activity_booking_summary, null, false));
    }
}
