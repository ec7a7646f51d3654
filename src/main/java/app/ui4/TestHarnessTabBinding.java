/*
 * Packs many unrelated roles into one class: the int type chooses the role and the three Object
 * slots first, second and third hold that role's state, cast on use by whichever method serves it.
 * Builder methods create Tink AES-EAX, AES-GCM, AES-GCM-SIV, AES-CMAC and HMAC keys after checking
 * key size and ID requirement against the parameters, calling getOutputPrefix, which branches on
 * type, to check the variant. Other methods assemble ConfigValue and Signal values, read stream
 * chunks into a shared buffer, forward analytics events to an executor, send crash reports once
 * settings arrive, and clear a pending request when a task completes. Each method assumes the
 * slots hold the types it casts to; a mismatch fails with ClassCastException.
 */
package app.ui4;

import com.google.crypto.tink.aead.AesEaxKey;
import com.google.crypto.tink.aead.AesEaxParameters;
import com.google.crypto.tink.aead.AesGcmKey;
import com.google.crypto.tink.aead.AesGcmParameters;
import com.google.crypto.tink.aead.AesGcmSivKey;
import com.google.crypto.tink.aead.AesGcmSivParameters;

import com.google.firebase.analytics.connector.AnalyticsConnector.AnalyticsConnectorListener;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.crypto.tink.util.SecretBytes;
import com.google.firebase.inject.Deferred;

import common.ContextHolder;
import common.PendingRequests;

import core.DefaultProvider;
import client.api.Logger2;
import core.Source;

import crashlytics.CrashContext;
import crashlytics.ReportTasks;
import crashlytics.ReportUploader;
import com.google.firebase.crashlytics.internal.common.CommonUtils;

import deferred.DeferredCallback;

import events.EventRunnable;

import hashing.HashMixer;

import io.ChunkReader;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadPoolExecutor;

import com.google.crypto.tink.mac.AesCmacKey;
import com.google.crypto.tink.mac.AesCmacParameters;
import com.google.crypto.tink.mac.HmacKey;
import com.google.crypto.tink.mac.HmacParameters;

import proto.ProtoBuilders;

import com.google.firebase.components.ComponentRegistrarProcessor;

import report.Signal;

import com.google.firebase.crashlytics.internal.settings.Settings;

import text.StringUtil;

import app.scheduling.ConfigValue;
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventReceiver;

import com.google.crypto.tink.util.Bytes;

import values.IntTriple;

public class TestHarnessTabBinding implements OnCompleteListener, AnalyticsConnectorListener, SuccessContinuation, ChunkReader {
    // selects which role this instance plays; the three slots below are interpreted accordingly
    public int type;
    /**
     * Slot layouts set by the constructors: type 9 source, handler, default provider; type 12
     * executor, application context, handler; type 25 listener, deferred provider, callback; type
     * 26 platform name, version, holder; the key builders read parameters, SecretBytes and an
     * Integer ID.
     */
    public Object first;
    public Object second;
    public Object third;

    /**
     * Presets slots for types 11, 13, 15, 17, 22 and 24; any other type returns with all three
     * slots null, Java's default for fields.
     */
    public TestHarnessTabBinding(int type) {
        this.type = type;
        if (type != 11) {
            if (type != 13) {
                if (type != 15) {
                    if (type != 17) {
                        if (type != 22) {
                            if (type != 24) {
                                return;
                            }
                            // Type 24 starts with an empty list and ComponentRegistrarProcessor.NOOP, and
                            // third stays null.
                            first = new ArrayList<>();
                            second = ComponentRegistrarProcessor.NOOP;
                            third = null;
                            return;
                        }
                        // Type 22 presets only the AES-CMAC variant to NO_PREFIX, so
                        // buildAesCmacParameters then needs just setKeySizeBytes and
                        // setTagSizeBytes to succeed.
                        first = null;
                        second = null;
                        third = AesCmacParameters.Variant.NO_PREFIX;
                        return;
                    }
                    // Type 17 fills only first; second and third stay null.
                    first = ProtoBuilders.create();
                    return;
                }
                // Type 15, also reached by the no-argument constructor, starts with an all-zero
                // IntTriple.
                first = new IntTriple(0, 0, 0);
                second = null;
                third = null;
                return;
            }
            // Type 13 starts with two distinct c_2 instances and an empty list, the same layout
            // the event constructor and clone produce.
            first = new com.google.android.gms.internal.measurement.c_2("", 0L, null);
            second = new com.google.android.gms.internal.measurement.c_2("", 0L, null);
            third = new ArrayList<>();
            return;
        }
        // Type 11 gets three separate empty lists, so adding to one never shows up in another.
        first = new ArrayList<>();
        second = new ArrayList<>();
        third = new ArrayList<>();
    }

    /**
     * The second int is ignored and all slots start null, so callers must fill them before
     * getOutputPrefix, which calls getVariant on first without a null check and would throw
     * NullPointerException.
     */
    public TestHarnessTabBinding(int type, int unused) {
        this.type = type;
        first = null;
        second = null;
        third = null;
    }

    /**
     * Parameters arrive as third, first, second, unlike the slot order; a call whose third
     * argument is statically Serializable picks this constructor over the next one.
     */
    public TestHarnessTabBinding(Object thirdValue, Object firstValue, Serializable secondValue, int type) {
        this.type = type;
        third = thirdValue;
        first = firstValue;
        second = secondValue;
    }

    public TestHarnessTabBinding(Object firstValue, Object secondValue, Object thirdValue, int type) {
        this.type = type;
        first = firstValue;
        second = secondValue;
        third = thirdValue;
    }

    /**
     * Type 9 pairs the source and handler with the shared DefaultProvider.INSTANCE in third.
     */
    public TestHarnessTabBinding(Source source, AnalyticsEventReceiver handler) {
        DefaultProvider provider = DefaultProvider.INSTANCE;
        this.type = 9;
        first = source;
        second = handler;
        third = provider;
    }

    /**
     * Type 12 fills the layout onMessageTriggered reads; the application context is stored instead
     * of the given one, so the instance does not hold on to a shorter-lived context such as an
     * activity.
     */
    public TestHarnessTabBinding(Context context, ThreadPoolExecutor executor, AnalyticsEventReceiver handler) {
        type = 12;
        second = context.getApplicationContext();
        first = executor;
        third = handler;
    }

    public TestHarnessTabBinding(Deferred provider, AnalyticsConnectorListener listener) {
        type = 25;
        first = listener;
        second = provider;
        // The callback is stored in third before it is registered, so it is already in place
        // whenever the provider invokes it.
        DeferredCallback callback = new DeferredCallback(this, 1);
        third = callback;
        provider.whenAvailable(callback);
    }

    public TestHarnessTabBinding(com.google.android.gms.internal.measurement.c_2 event) {
        type = 13;
        first = event;
        // second starts as a clone of the event, so changes made to first after construction do
        // not reach second.
        second = (com.google.android.gms.internal.measurement.c_2) event.clone();
        third = new ArrayList<>();
    }

    public TestHarnessTabBinding() {
        this(15);
    }

    /**
     * Each key-token constructor maps its token to a type getOutputPrefix switches on: this one 18
     * for AES-EAX, then 20 for AES-GCM-SIV, 23 for HMAC via the default branch, 19 for AES-GCM and
     * 21 for AES-CMAC; the token itself is not kept.
     */
    public TestHarnessTabBinding(HashMixer token) {
        this(18, 0);
    }

    public TestHarnessTabBinding(AesGcmSivKeyToken token) {
        this(20, 0);
    }

    public TestHarnessTabBinding(HmacKeyToken token) {
        this(23, 0);
    }

    public TestHarnessTabBinding(AesGcmKeyToken token) {
        this(19, 0);
    }

    public TestHarnessTabBinding(AesCmacKeyToken token) {
        this(21, 0);
    }

    /**
     * Unlike the key tokens, this goes through the one-argument constructor so that the NO_PREFIX
     * variant is preset.
     */
    public TestHarnessTabBinding(AesCmacParametersToken token) {
        this(22);
    }

    /**
     * The int is ignored; the work happens in the single-argument constructor.
     */
    public TestHarnessTabBinding(ContextHolder holder, int unused) {
        this(holder);
    }

    /**
     * Type 26 records the development platform: first becomes "Unity", "Flutter" or null, second
     * the Unity version string or null, and third keeps the holder.
     */
    public TestHarnessTabBinding(ContextHolder holder) {
        type = 26;
        third = holder;
        // A result of 0 means the Unity version string resource is absent, since 0 is never a
        // valid Android resource id, so detection moves on to the Flutter check.
        int resourceId = CommonUtils.getResourcesIdentifier((Context) holder.context, "com.google.firebase.crashlytics.unity_version", "string");
        if (resourceId != 0) {
            first = "Unity";
            second = ((Context) holder.context).getResources().getString(resourceId);
            String message = "Unity Editor version is: " + (String) second;
            // Level 2 is Log.VERBOSE, so the message is written only when verbose logging is
            // enabled for this tag.
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", message, null);
            }
        } else {
            // Only the presence of the Flutter notices asset matters: a failed open breaks out of
            // the labeled block to the null assignments, and a successful one is closed at once
            // without reading.
            flutterCheck: {
                if (((Context) holder.context).getAssets() != null) {
                    try {
                        InputStream stream = ((Context) holder.context).getAssets().open("flutter_assets/NOTICES.Z");
                        if (stream != null) {
                            stream.close();
                        }
                    } catch (IOException e) {
                        break flutterCheck;
                    }
                    first = "Flutter";
                    second = null;
                    if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                        Log.v("FirebaseCrashlytics", "Development platform is: Flutter", null);
                    }
                    return;
                }
            }
            // Reached when there is no asset manager or the asset could not be opened.
            first = null;
            second = null;
        }
    }

    /**
     * The argument is ignored and the instance takes type 16 with all slots null.
     */
    public TestHarnessTabBinding(Object unused) {
        this(16);
    }

    /**
     * first is the destination byte array and second a one-element int array used as a write
     * cursor shared across calls. Each chunk is read at the cursor, which then moves forward by
     * length: starting at 0, chunks of 4 and 6 land at offsets 0 and 4 and leave the cursor at 10.
     * The source is closed in the finally block even when read throws, so each stream serves one
     * chunk.
     */
    @Override
    public final void readChunk(InputStream source, int length) throws IOException {
        try {
            source.read((byte[]) first, ((int[]) second)[0], length);
            ((int[]) second)[0] += length;
        } finally {
            source.close();
        }
    }

    /**
     * Only message id 3 is forwarded, and only when a handler is present in third; name, timestamp
     * and params are read from the bundle, which yields null or 0 for missing keys, and passed to
     * an EventRunnable on the executor in first with the context in second.
     */
    @Override
    public final void onMessageTriggered(int id, Bundle bundle) {
        if (id == 3 && third != null) {
            String name = bundle.getString("name");
            long timestamp = bundle.getLong("timestampInMillis");
            Bundle params = bundle.getBundle("params");
            ((ExecutorService) first).execute(new EventRunnable((Context) second, (AnalyticsEventReceiver) third, name, timestamp, params));
        }
    }

    /**
     * Needs parameters in first and key material in second, and the key material must agree with
     * parameters.getKeySizeBytes(). An ID in third must be present exactly when the variant is not
     * NO_PREFIX. Only type 18 matches the prefix branch for these parameters.
     */
    public final AesEaxKey buildAesEaxKey() throws GeneralSecurityException {
        AesEaxParameters parameters = (AesEaxParameters) first;
        if (parameters != null) {
            SecretBytes keyBytes = (SecretBytes) second;
            if (keyBytes != null) {
                if (parameters.getKeySizeBytes() != keyBytes.size()) {
                    throw new GeneralSecurityException("Key size mismatch");
                }
                AesEaxParameters.Variant noPrefix = AesEaxParameters.Variant.NO_PREFIX;
                if (parameters.getVariant() != noPrefix && third == null) {
                    throw new GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement");
                }
                if (parameters.getVariant() == noPrefix && third != null) {
                    throw new GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement");
                }
                // The prefix is discarded here, but the call still runs the variant branch for
                // this instance's type and throws IllegalStateException on an unknown variant.
                getOutputPrefix();
                // third is null for NO_PREFIX parameters, so the ID requirement is passed as null
                // in that case.
                return AesEaxKey.builder().setParameters(parameters).setKeyBytes(keyBytes).setIdRequirement((Integer) third).build();
            }
        }
        throw new GeneralSecurityException("Cannot build without parameters and/or key material");
    }

    /**
     * For type 13 the copy is deep: copy.first is a clone of this first, copy.second in turn a
     * clone of that, and every event in third is cloned into the copy's new list, so this
     * instance's own second is not carried over. Other types defer to Object.clone, which copies
     * the slot references, not the objects.
     */
    @Override
    public final Object clone() throws CloneNotSupportedException {
        switch (type) {
            case 13:
                {
                    TestHarnessTabBinding copy = new TestHarnessTabBinding((com.google.android.gms.internal.measurement.c_2) ((com.google.android.gms.internal.measurement.c_2) first)
                            .clone());
                    for (com.google.android.gms.internal.measurement.c_2 event : (List<com.google.android.gms.internal.measurement.c_2>) third) {
                        ((List) copy.third).add((com.google.android.gms.internal.measurement.c_2) event.clone());
                    }
                    return copy;
                }
            default:
                return super.clone();
        }
    }

    /**
     * Same checks as the AES-EAX builder; getOutputPrefix switches on type, so the instance must
     * be type 19 or its cast of first there fails.
     */
    public final AesGcmKey buildAesGcmKey() throws GeneralSecurityException {
        AesGcmParameters parameters = (AesGcmParameters) first;
        if (parameters != null) {
            SecretBytes keyBytes = (SecretBytes) second;
            if (keyBytes != null) {
                // For example, parameters asking for 32 bytes with 16 bytes of key material throw
                // "Key size mismatch".
                if (parameters.getKeySizeBytes() != keyBytes.size()) {
                    throw new GeneralSecurityException("Key size mismatch");
                }
                AesGcmParameters.Variant noPrefix = AesGcmParameters.Variant.NO_PREFIX;
                if (parameters.getVariant() != noPrefix && third == null) {
                    throw new GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement");
                }
                if (parameters.getVariant() == noPrefix && third != null) {
                    throw new GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement");
                }
                getOutputPrefix();
                return AesGcmKey.builder().setParameters(parameters).setKeyBytes(keyBytes).setIdRequirement((Integer) third).build();
            }
        }
        throw new GeneralSecurityException("Cannot build without parameters and/or key material");
    }

    /**
     * Mirrors the AES-GCM builder for AES-GCM-SIV; getOutputPrefix reaches the matching branch
     * only for type 20.
     */
    public final AesGcmSivKey buildAesGcmSivKey() throws GeneralSecurityException {
        AesGcmSivParameters parameters = (AesGcmSivParameters) first;
        if (parameters != null) {
            SecretBytes keyBytes = (SecretBytes) second;
            if (keyBytes != null) {
                if (parameters.getKeySizeBytes() != keyBytes.size()) {
                    throw new GeneralSecurityException("Key size mismatch");
                }
                AesGcmSivParameters.Variant noPrefix = AesGcmSivParameters.Variant.NO_PREFIX;
                if (parameters.getVariant() != noPrefix && third == null) {
                    throw new GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement");
                }
                if (parameters.getVariant() == noPrefix && third != null) {
                    throw new GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement");
                }
                getOutputPrefix();
                return AesGcmSivKey.builder().setParameters(parameters).setKeyBytes(keyBytes).setIdRequirement((Integer) third).build();
            }
        }
        throw new GeneralSecurityException("Cannot build without parameters and/or key material");
    }

    /**
     * Collects the name of every null slot before failing, so one exception lists all that are
     * missing: with first and second null the message is "Missing required properties: delta
     * maxAllowedDelay". first and second hold Long values and third a Set.
     */
    public final ConfigValue buildConfigValue() {
        String missing;
        if (first == null) {
            missing = " delta";
        } else {
            missing = "";
        }
        if (second == null) {
            missing = missing.concat(" maxAllowedDelay");
        }
        if (third == null) {
            missing = android.support.v4.media.b_2.i(missing, " flags");
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(missing));
        }
        return new ConfigValue((Long) first, (Long) second, (Set) third);
    }

    /**
     * Same pattern for a Signal built from name and code strings in first and second and a Long
     * address in third; with only first null the message is "Missing required properties: name".
     */
    public final Signal buildSignal() {
        String missing;
        if (first == null) {
            missing = " name";
        } else {
            missing = "";
        }
        if (second == null) {
            missing = missing.concat(" code");
        }
        if (third == null) {
            missing = android.support.v4.media.b_2.i(missing, " address");
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(missing));
        }
        return new Signal((String) first, (String) second, (Long) third);
    }

    /**
     * AES-CMAC keys take their bytes through setAesKeyBytes, and the instance must be type 21 for
     * getOutputPrefix to cast first as AES-CMAC parameters.
     */
    public final AesCmacKey buildAesCmacKey() throws GeneralSecurityException {
        AesCmacParameters parameters = (AesCmacParameters) first;
        if (parameters != null) {
            SecretBytes keyBytes = (SecretBytes) second;
            if (keyBytes != null) {
                if (parameters.getKeySizeBytes() != keyBytes.size()) {
                    throw new GeneralSecurityException("Key size mismatch");
                }
                AesCmacParameters.Variant noPrefix = AesCmacParameters.Variant.NO_PREFIX;
                if (parameters.getVariant() != noPrefix && third == null) {
                    throw new GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement");
                }
                if (parameters.getVariant() == noPrefix && third != null) {
                    throw new GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement");
                }
                Bytes prefix = getOutputPrefix();
                return AesCmacKey.builder().setParameters((AesCmacParameters) first).setAesKeyBytes(keyBytes).setIdRequirement((Integer) third).build();
            }
        }
        throw new GeneralSecurityException("Cannot build without parameters and/or key material");
    }

    /**
     * Checks run key size, tag size, variant, so only the first missing one is reported;
     * setKeySizeBytes and setTagSizeBytes fill first and second after checking ranges, and a type
     * 22 instance presets third.
     */
    public final AesCmacParameters buildAesCmacParameters() throws GeneralSecurityException {
        Integer keySize = (Integer) first;
        if (keySize == null) {
            throw new GeneralSecurityException("key size not set");
        }
        if (second == null) {
            throw new GeneralSecurityException("tag size not set");
        }
        if (third == null) {
            throw new GeneralSecurityException("variant not set");
        }
        return AesCmacParameters.builder().setKeySizeBytes(keySize).setTagSizeBytes((Integer) second).setVariant((AesCmacParameters.Variant) third).build();
    }

    /**
     * Continuation run with the fetched settings: first is the executor, second the session id and
     * third the crash context. With null settings it logs a warning and completes with a null
     * result instead of failing the chain.
     */
    @Override
    public final Task then(Object value) {
        Settings settings = (Settings) value;
        String noSessionId = null;
        Task result;
        if (settings == null) {
            Logger2.warn("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", null);
            result = Tasks.forResult(null);
        } else {
            // Two tasks run side by side, one from ReportTasks for the controller and one
            // uploading reports with the session id, or null when includeSessionId is false;
            // whenAll completes only after both do.
            Task[] sendTasks = new Task[2];
            sendTasks[0] = ReportTasks.taskFor(((CrashContext) third).controller);
            CrashContext crashContext = (CrashContext) third;
            ReportUploader uploader = crashContext.controller.reportUploader;
            Executor executor = (Executor) first;
            sendTasks[1] = uploader.upload(crashContext.includeSessionId ? (String) second : noSessionId, executor);
            result = Tasks.whenAll((Task<?>[]) sendTasks);
        }
        return result;
    }

    /**
     * Lands in the default branch of getOutputPrefix, so it works for any type other than 18 to
     * 21, such as the 23 set by the HMAC token.
     */
    public final HmacKey buildHmacKey() throws GeneralSecurityException {
        HmacParameters parameters = (HmacParameters) first;
        if (parameters != null) {
            SecretBytes keyBytes = (SecretBytes) second;
            if (keyBytes != null) {
                if (parameters.getKeySizeBytes() != keyBytes.size()) {
                    throw new GeneralSecurityException("Key size mismatch");
                }
                HmacParameters.Variant noPrefix = HmacParameters.Variant.NO_PREFIX;
                if (parameters.getVariant() != noPrefix && third == null) {
                    throw new GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement");
                }
                if (parameters.getVariant() == noPrefix && third != null) {
                    throw new GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement");
                }
                Bytes prefix = getOutputPrefix();
                return HmacKey.builder().setParameters((HmacParameters) first).setKeyBytes(keyBytes).setIdRequirement((Integer) third).build();
            }
        }
        throw new GeneralSecurityException("Cannot build without parameters and/or key material");
    }

    // empty for no-prefix keys, otherwise a marker byte followed by the 4-byte key id
    public final Bytes getOutputPrefix() {
        // Bytes are big-endian, the ByteBuffer default: a TINK key with id 0x01020304 gives 01 01
        // 02 03 04, a CRUNCHY key with id 7 gives 00 00 00 00 07. A variant outside the known ones
        // throws IllegalStateException, and a prefixed variant with null third throws
        // NullPointerException on unboxing.
        switch (type) {
            case 18:
                {
                    AesEaxParameters.Variant variant = ((AesEaxParameters) first).getVariant();
                    Bytes prefix;
                    if (variant == AesEaxParameters.Variant.NO_PREFIX) {
                        prefix = Bytes.copyFrom(new byte[0]);
                    } else if (variant == AesEaxParameters.Variant.CRUNCHY) {
                        prefix = Bytes.copyFrom(ByteBuffer.allocate(5).put((byte) 0).putInt(((Integer) third).intValue()).array());
                    } else {
                        if (variant != AesEaxParameters.Variant.TINK) {
                            throw new IllegalStateException("Unknown AesEaxParameters.Variant: " + ((AesEaxParameters) first).getVariant());
                        }
                        prefix = Bytes.copyFrom(ByteBuffer.allocate(5).put((byte) 1).putInt(((Integer) third).intValue()).array());
                    }
                    return prefix;
                }
            case 19:
                {
                    AesGcmParameters.Variant variant = ((AesGcmParameters) first).getVariant();
                    Bytes prefix;
                    if (variant == AesGcmParameters.Variant.NO_PREFIX) {
                        prefix = Bytes.copyFrom(new byte[0]);
                    } else if (variant == AesGcmParameters.Variant.CRUNCHY) {
                        prefix = Bytes.copyFrom(ByteBuffer.allocate(5).put((byte) 0).putInt(((Integer) third).intValue()).array());
                    } else {
                        if (variant != AesGcmParameters.Variant.TINK) {
                            throw new IllegalStateException("Unknown AesGcmParameters.Variant: " + ((AesGcmParameters) first).getVariant());
                        }
                        prefix = Bytes.copyFrom(ByteBuffer.allocate(5).put((byte) 1).putInt(((Integer) third).intValue()).array());
                    }
                    return prefix;
                }
            case 20:
                {
                    AesGcmSivParameters.Variant variant = ((AesGcmSivParameters) first).getVariant();
                    Bytes prefix;
                    if (variant == AesGcmSivParameters.Variant.NO_PREFIX) {
                        prefix = Bytes.copyFrom(new byte[0]);
                    } else if (variant == AesGcmSivParameters.Variant.CRUNCHY) {
                        prefix = Bytes.copyFrom(ByteBuffer.allocate(5).put((byte) 0).putInt(((Integer) third).intValue()).array());
                    } else {
                        if (variant != AesGcmSivParameters.Variant.TINK) {
                            throw new IllegalStateException("Unknown AesGcmSivParameters.Variant: " + ((AesGcmSivParameters) first).getVariant());
                        }
                        prefix = Bytes.copyFrom(ByteBuffer.allocate(5).put((byte) 1).putInt(((Integer) third).intValue()).array());
                    }
                    return prefix;
                }
            case 21:
                {
                    AesCmacParameters.Variant variant = ((AesCmacParameters) first).getVariant();
                    Bytes prefix;
                    if (variant == AesCmacParameters.Variant.NO_PREFIX) {
                        prefix = Bytes.copyFrom(new byte[0]);
                    } else if (variant != AesCmacParameters.Variant.LEGACY && variant != AesCmacParameters.Variant.CRUNCHY) {
                        if (variant != AesCmacParameters.Variant.TINK) {
                            throw new IllegalStateException("Unknown AesCmacParametersParameters.Variant: "
                                    + ((AesCmacParameters) first).getVariant());
                        }
                        prefix = Bytes.copyFrom(ByteBuffer.allocate(5).put((byte) 1).putInt(((Integer) third).intValue()).array());
                    } else {
                        prefix = Bytes.copyFrom(ByteBuffer.allocate(5).put((byte) 0).putInt(((Integer) third).intValue()).array());
                    }
                    return prefix;
                }
            // Any type not listed above, including 23, treats first as HMAC parameters; LEGACY
            // again shares the 0 marker.
            default:
                {
                    HmacParameters.Variant variant = ((HmacParameters) first).getVariant();
                    Bytes prefix;
                    if (variant == HmacParameters.Variant.NO_PREFIX) {
                        prefix = Bytes.copyFrom(new byte[0]);
                    } else if (variant != HmacParameters.Variant.LEGACY && variant != HmacParameters.Variant.CRUNCHY) {
                        if (variant != HmacParameters.Variant.TINK) {
                            throw new IllegalStateException("Unknown HmacParameters.Variant: " + ((HmacParameters) first).getVariant());
                        }
                        prefix = Bytes.copyFrom(ByteBuffer.allocate(5).put((byte) 1).putInt(((Integer) third).intValue()).array());
                    } else {
                        prefix = Bytes.copyFrom(ByteBuffer.allocate(5).put((byte) 0).putInt(((Integer) third).intValue()).array());
                    }
                    return prefix;
                }
        }
    }

    public final ConstraintLayout getRoot() {
        // Every branch returns first as a ConstraintLayout, so types 0, 1 and any other behave the
        // same.
        switch (type) {
            case 0:
                return (ConstraintLayout) first;
            case 1:
                return (ConstraintLayout) first;
            default:
                return (ConstraintLayout) first;
        }
    }

    public final void setKeySizeBytes(int size) throws InvalidAlgorithmParameterException {
        // Only 16 and 32 bytes pass; the message reports bits, so 24 gives "Invalid key size 192;
        // only 128-bit and 256-bit AES keys are supported".
        if (size != 16 && size != 32) {
            throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 128-bit and 256-bit AES keys are supported",
                    Integer.valueOf(size * 8)));
        }
        first = size;
    }

    public final void setTagSizeBytes(int size) throws GeneralSecurityException {
        // Accepts 10 to 16 inclusive; 9 or 17 throws.
        if (size < 10 || 16 < size) {
            throw new GeneralSecurityException(StringUtil.join("Invalid tag size for AesCmacParameters: ", size));
        }
        second = size;
    }

    /**
     * Removes this request's key from the pending collection while holding its lock, so code
     * synchronizing on the same object never sees a half-done change, then cancels the scheduled
     * future without interrupting it if it is already running.
     */
    @Override
    public final void onComplete(Task task) {
        PendingRequests requests = (PendingRequests) first;
        String key = (String) second;
        Future future = (ScheduledFuture) third;
        synchronized (requests.pending) {
            requests.pending.remove(key);
        }
        future.cancel(false);
    }
}
