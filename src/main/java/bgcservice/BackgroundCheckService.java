package bgcservice;

import com.drarivia.payments.model.PremiumOneTimeOfferResponse;

/** What the background check options request answered: the offer, the account and the order summary. */
public final class BackgroundCheckService {
    public PremiumOneTimeOfferResponse premiumOffers;
}
