/*
 * Builds one shared data encoder when the class is initialized, from the registrar's encoders with
 * null values ignored.
 */
package app.links;

import com.google.android.gms.internal.clearcut.z1_2;

import jsonencoding.JsonEncoderBuilder;

public abstract class LogConfig {

    public static final z1_2 DATA_ENCODER;

    static {
        JsonEncoderBuilder builder = new JsonEncoderBuilder();
        EncoderRegistrar.INSTANCE.configure(builder);
        builder.ignoreNulls = true;
        DATA_ENCODER = new z1_2(builder, 17);
    }

}
