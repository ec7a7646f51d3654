/*
 * Fills a vertical stack of order-summary rows from one ProviderPaymentDetails value. The total
 * row's label spells out rate times hours, and its value is the formatted total. The
 * payment-method row is shown only for card payments. The constructor inflates the segment layout
 * into this view, and setProviderPaymentDetailsChunk then fills the rows each time the details
 * change. Rows are looked up through findCachedViewById, which keeps found views in viewCache. For
 * card payments, the method row's value text gets an info icon that opens a payment-info dialog on
 * tap, but only when the view's context is a FragmentActivity.
 */
package com.drarivia.scheduling.segments;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;

import core.app.ui.widgets.OnlinePaymentInfoDialog;
import core.app.ui.widgets.dimens.LayoutDefaults;
import app.ui.resources.Drawables;
import core.app.scheduling.IdRes;
import core.app.scheduling.LayoutRes2;
import core.app.scheduling.StringRes;
import app.ui.resources.StyleRes;
import core.app.scheduling.payments.PaymentMethod;
import core.app.scheduling.payments.ProviderPaymentDetails;
import core.app.util.FormatUtils;

import com.drarivia.scheduling.ui.widgets.OrderSummaryLineItem;

import java.util.HashMap;

import shaded.jvm.internal.NullChecks;
import support.android.view.extensions.ViewExtensions;

public final class ProviderPaymentDetailsSegment extends LinearLayout {
    /**
     * Maps view ids to found views; it is created on the first lookup, and nothing here clears it,
     * so it assumes the inflated children stay in place.
     */
    public HashMap viewCache;

    /**
     * Sets both rows from the given non-null details and may be called again with new details,
     * because each branch sets the method row's visibility explicitly.
     */
    public final void setProviderPaymentDetailsChunk(ProviderPaymentDetails providerPaymentDetails) {
        NullChecks.checkNotNullParameter(providerPaymentDetails, "details");
        OrderSummaryLineItem orderSummaryLineItem = (OrderSummaryLineItem) findCachedViewById(IdRes.totalPaymentRow);
        // The row shows even if an earlier call hid it.
        orderSummaryLineItem.setVisibility(View.VISIBLE);
        // Each number passes through formatDecimal, so rate 40 and hours 2.5 give a label shaped
        // like "Total ($40 x 2.5 hours)", with the digits as formatDecimal writes them.
        orderSummaryLineItem.setLabel("Total ($" + FormatUtils.formatDecimal(providerPaymentDetails.rate) + " x "
                + FormatUtils.formatDecimal(providerPaymentDetails.hours) + " hours)");
        orderSummaryLineItem.setValue(FormatUtils.formatDollars(providerPaymentDetails.total));
        orderSummaryLineItem.setTextAppearance(StyleRes.hoopla_body_2);
        orderSummaryLineItem.refresh();
        // Only CARD keeps the method row; every other method, including a null one, goes to the
        // else branch, which hides it.
        if (providerPaymentDetails.paymentMethod == PaymentMethod.CARD) {
            OrderSummaryLineItem orderSummaryLineItem2 = (OrderSummaryLineItem) findCachedViewById(IdRes.paymentMethodRow);
            orderSummaryLineItem2.setVisibility(View.VISIBLE);
            orderSummaryLineItem2.setLabel(orderSummaryLineItem2.getResources().getString(StringRes.payment_method_sentence_case));
            orderSummaryLineItem2.setValue(ViewExtensions.getString(orderSummaryLineItem2, StringRes.online_payment));
            orderSummaryLineItem2.setValueDrawable(Drawables.ic_hoopla_info_filled);
            orderSummaryLineItem2.setTextAppearance(StyleRes.hoopla_body_2);
            orderSummaryLineItem2.refresh();
            final Context context = getContext();
            NullChecks.checkNotNullExpressionValue(context, "context");
            // The info icon is loaded again with no theme and set as the value label's end
            // drawable; intrinsic bounds keep it at its natural size.
            final Drawable drawable = ResourcesCompat.getDrawable(context.getResources(), Drawables.ic_hoopla_info_filled, null);
            // valueLabel is a child of the method row, so it is found with a plain findViewById
            // and does not go through this segment's cache.
            TextView textView = (TextView) ((OrderSummaryLineItem) findCachedViewById(IdRes.paymentMethodRow)).findViewById(IdRes.valueLabel);
            textView.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null, drawable, (Drawable) null);
            NullChecks.checkNotNullExpressionValue(textView, "it");
            // The shared defaults instance must exist before its padding is read
            if (LayoutDefaults.instance != null) {
                // The gap between the text and the icon comes from the shared layout defaults.
                textView.setCompoundDrawablePadding(LayoutDefaults.defaultPadding);
                // Each card call sets a new listener, which replaces any listener left by an
                // earlier call.
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        // The dialog needs a fragment manager, so a tap does nothing when the
                        // context is not itself a FragmentActivity, as with a wrapped context.
                        Context context = ProviderPaymentDetailsSegment.this.getContext();
                        FragmentActivity fragmentActivity = null;
                        if (context instanceof FragmentActivity) {
                            fragmentActivity = (FragmentActivity) context;
                        }
                        FragmentActivity fragmentActivity2 = fragmentActivity;
                        if (fragmentActivity2 != null) {
                            NullChecks.checkNotNullParameter(fragmentActivity2, "activity");
                            int i = StringRes.online_payment;
                            int i2 = StringRes.provider_payment_info;
                            int i3 = StringRes.ok;
                            // Passes the online-payment, provider-payment-info and OK string ids
                            // to the dialog and shows it under the tag "online_payment"; the other
                            // arguments are passed as written.
                            new OnlinePaymentInfoDialog("", i, "", i2, 17, "", i3, null, null).show(fragmentActivity2.getSupportFragmentManager(), "online_payment");
                        }
                    }
                });
            } else {
                throw null;
            }
        } else {
            OrderSummaryLineItem orderSummaryLineItem3 = (OrderSummaryLineItem) findCachedViewById(IdRes.paymentMethodRow);
            NullChecks.checkNotNullExpressionValue(orderSummaryLineItem3, "paymentMethodRow");
            // Any non-card method removes the row and the space it
            // took.
            orderSummaryLineItem3.setVisibility(View.GONE);
        }
    }

    /**
     * Taking an AttributeSet lets the segment be declared in XML; the inflate call must attach the
     * children to this view before any row lookup can find them.
     */
    public ProviderPaymentDetailsSegment(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // The inflated rows stack top to bottom.
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(getContext()).inflate(LayoutRes2.segment_prov_payment, this, true);
    }

    /**
     * Searches the hierarchy only on a cache miss. A search that finds nothing stores null, and a
     * null entry reads as a miss, so the next call searches again. A found view is reused for the
     * life of the segment.
     */
    public View findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this.viewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }
}
