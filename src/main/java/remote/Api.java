package remote;

import androidx.lifecycle.MutableLiveData;

/** The upgrade's server answers as live data: the caregiver's pricing plans (a list of PricingPlan), or the server's message. */
public final class Api {
    public final MutableLiveData<Object> pricingPlansResult = new MutableLiveData<>();
}
