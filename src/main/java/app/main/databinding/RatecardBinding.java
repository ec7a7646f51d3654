package app.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarivia.android.careview.R;

import app.main.common.RateCardViewModel;
import bindings.MappedBinding;

/**
 * Binding of ratecard: one card of the rate-card row, its months and rate from its view model.
 */
public class RatecardBinding extends MappedBinding {
    public final TextView duration;
    public final TextView rate;
    public RateCardViewModel mViewModel;

    public RatecardBinding(View root) {
        super(null, root);
        this.duration = root.findViewById(R.id.ratecard_duration);
        this.rate = root.findViewById(R.id.ratecard_rate);
    }

    /** As the generated inflate: with attachToParent the card is added to the parent, and the binding is the card's. */
    public static RatecardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View card = inflater.inflate(R.layout.ratecard, parent, false);
        if (attachToParent) {
            parent.addView(card);
        }
        return new RatecardBinding(card);
    }

    public RateCardViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(RateCardViewModel viewModel) {
        this.mViewModel = viewModel;
        duration.setText(viewModel.getDuration());
        rate.setText(viewModel.getRate());
    }
}
