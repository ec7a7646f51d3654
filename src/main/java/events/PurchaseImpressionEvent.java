package events;

import java.util.HashMap;
import java.util.Map;

/** The paid-basic checkout was shown: whether the caregiver has a card on file. */
public final class PurchaseImpressionEvent {
    public final boolean cardOnFile;

    public PurchaseImpressionEvent(boolean cardOnFile) {
        this.cardOnFile = cardOnFile;
    }

    public Map<String, Object> properties() {
        Map<String, Object> properties = new HashMap<>();
        properties.put("card_on_file", cardOnFile);
        return properties;
    }
}
