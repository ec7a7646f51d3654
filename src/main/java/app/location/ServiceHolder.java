/*
 * Holds a single ServiceManager reference, set once at construction and exposed as a final field.
 */
package app.location;

import com.drarivia.sdk.general.ServiceManager;

public final class ServiceHolder {
    public final ServiceManager serviceManager;

    public ServiceHolder(ServiceManager serviceManager) {
        this.serviceManager = serviceManager;
    }
}
