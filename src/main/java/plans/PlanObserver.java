package plans;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.drarivia.sdk.caremodules.provider.PricingPlan;

import java.util.ArrayList;

import data.PlanRepository;

/** The plan choice's state: the pricing plans loaded, and the server's message when they can't be had (upgradeState). */
public final class PlanObserver extends ViewModel {
    public final PlanRepository repository = new PlanRepository();
    public final MutableLiveData<ArrayList<PricingPlan>> pricingPlans = new MutableLiveData<>();
    public final MutableLiveData<String> upgradeState = new MutableLiveData<>();
}
