package handlers;

import android.view.View;

import payments.PaymentLineItemsBinding;

/**
 * One click listener class for several owners; kind picks the behaviour. Kind 2: the header of the provider's
 * payment line items opens or closes the pay breakdown under it, turning the expand arrow over in 300 ms.
 */
public final class ClickHandler implements View.OnClickListener {
    public final Object first;
    public final int kind;
    public final Object second;

    public ClickHandler(Object first, int kind, Object second) {
        this.first = first;
        this.kind = kind;
        this.second = second;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 2: {
                PaymentLineItemsBinding binding = (PaymentLineItemsBinding) first;
                boolean expand = binding.expandableSection.getVisibility() != View.VISIBLE;
                binding.expandableSection.setVisibility(expand ? View.VISIBLE : View.GONE);
                binding.expandIcon.animate().rotation(expand ? 180f : 0f).setDuration(300L).start();
                return;
            }
            default:
        }
    }
}
