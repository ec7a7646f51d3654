package connector;

import android.os.Bundle;

/**
 * What the messaging code logs its notification events through when an analytics library is
 * registered in AppRegistry.
 */
public interface EventConnector {
    void logEvent(String origin, String name, Bundle params);
}
