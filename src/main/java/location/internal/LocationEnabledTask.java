/*
 * Operation that turns location services on or off on a location client, choosing the call from
 * the enable flag and giving it a task source made from this operation.
 */
package location.internal;

import apiclient.ApiClient;
import apiclient.ApiOwner;

public final class LocationEnabledTask extends ActivityRecognitionOperation
{
    public LocationEnabledTask(ApiOwner apiOwner, boolean enabled)
    {
        super(apiOwner, 1);
        this.enable = enabled;
    }

    @Override
    public final void dispatch(ApiClient client)
    {
        LocationClient locationClient = (LocationClient) client;
        // The early return keeps the disable call from running after an enable.
        if (enable) {
            locationClient.enableLocationServices(TaskFactory.createTaskSource(this));
            return;
        }
        locationClient.disableLocationServices(TaskFactory.createTaskSource(this));
    }

    public final boolean enable;
}
