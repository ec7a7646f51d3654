package location.internal;

import codec.Payload;
import connection.ConnectionHolder;

/**
 * The geofencing client's connection an Encoder applies its payload to.
 */
public interface GeofencingClientProxy extends ConnectionHolder {
    void apply(Payload payload);
}
