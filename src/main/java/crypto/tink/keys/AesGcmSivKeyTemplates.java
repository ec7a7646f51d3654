/*
 * Builds, once at class load, the shared objects that tie AES-GCM-SIV key classes to one type URL:
 * a manager for the key class, a serializer, a manager for the key format class and a template. It
 * also converts a protobuf output prefix type to the AES-GCM-SIV variant. Unknown prefix types
 * fail with GeneralSecurityException.
 */
package crypto.tink.keys;

import com.google.crypto.tink.internal.b0_2;
import com.google.crypto.tink.internal.d_2;
import com.google.crypto.tink.internal.f_2;
import com.google.crypto.tink.internal.o_2;
import com.google.crypto.tink.internal.p_2;

import java.security.GeneralSecurityException;

import lf.OutputPrefixType;

import nf.TypeUrlBytes;

public abstract class AesGcmSivKeyTemplates {
    public static final p_2 AES_GCM_SIV_KEY_MANAGER;
    public static final o_2 AES_GCM_SIV_KEY_SERIALIZER;
    public static final f_2 AES_GCM_SIV_KEY_FORMAT_MANAGER;
    public static final d_2 AES_GCM_SIV_KEY_TEMPLATE;

    static {
        // The type URL is parsed once and shared by the serializer and the template, so both refer
        // to the same type.
        TypeUrlBytes typeUrl = b0_2.b("type.googleapis.com/google.crypto.tink.AesGcmSivKey");
        AES_GCM_SIV_KEY_MANAGER = new p_2(AesGcmSivKey.class);
        AES_GCM_SIV_KEY_SERIALIZER = new o_2(typeUrl);
        AES_GCM_SIV_KEY_FORMAT_MANAGER = new f_2(AesGcmSivKeyFormat.class);
        AesGcmSivKeyFactory keyFactory = new AesGcmSivKeyFactory(5);
        AES_GCM_SIV_KEY_TEMPLATE = new d_2(keyFactory, typeUrl);
    }

    public static AesGcmSivVariant toOutputPrefixKind(OutputPrefixType outputPrefixType)
            throws GeneralSecurityException {
        switch (outputPrefixType) {
            case TINK:
                return AesGcmSivVariant.TINK;
            case CRUNCHY:
            // LEGACY and CRUNCHY both become the CRUNCHY variant, so the two cannot be told apart
            // after conversion.
            case LEGACY:
                return AesGcmSivVariant.CRUNCHY;
            case RAW:
                return AesGcmSivVariant.NO_PREFIX;
            default:
                // The message reports the numeric value of any prefix type not handled above.
                throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + outputPrefixType.getNumber());
        }
    }
}
