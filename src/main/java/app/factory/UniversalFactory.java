/*
 * Gathers several unrelated factories and helpers into one class, and instance methods pick their
 * behaviour from the kind field fixed at construction. For findValueByNumber, kind 25 means
 * InvocationKind and any other kind means Projection; for construct, kind 6 means ArrayList and
 * any other kind means LinkedTreeMap. The static helpers are independent of any instance. They
 * build a function invoke descriptor, wrap reflection types, make default settings, read one
 * Sentry event field, read a version-number list, and build member-signature strings. The last
 * helper parses an embedded placement from JSON. readVersion and parsePlacement rethrow every
 * failure unchanged through sneakyThrow, so checked exceptions escape without being declared.
 */
package app.factory;

import annotations.AnnotationDefaults;
import annotations.Annotations;
import app.attributes2.DefaultAttributeViewFactory;
import app.attributes2.EmbeddedMessage;
import app.attributes2.EmbeddedPlacement;
import app.ui.resources.ActivityCompanion;
import builtins.BuiltInsBinaryVersion;
import collections.CollectionUtils;
import collections.EmptyList;
import collections.IndexedValue;
import collections.IndexingIterable;
import collections.IterableUtils;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.internal.ObjectConstructor;
import crypto.EngineFactory;
import descriptorimpl.ReceiverParameterDescriptor;
import descriptorimpl.ValueParameterDescriptorImpl;
import descriptors.CallableMemberKind;
import descriptors.Modality;
import descriptors.SourceElement;
import descriptors.SourceElements;
import descriptors.TypeParameterDescriptor;
import descriptors.Visibilities;
import elements.EmbeddedElements;
import features.FeatureFlagData;
import functions.FunctionClassDescriptor;
import functions.FunctionInvokeDescriptor;
import io.sentry.ILogger;
import io.sentry.JsonObjectReader;
import io.sentry.SentryBaseEvent;
import io.sentry.protocol.DebugMeta;
import io.sentry.protocol.Request;
import io.sentry.protocol.SdkVersion;
import io.sentry.protocol.SentryId;
import io.sentry.protocol.User;
import jvmproto.JvmMethodSignature;
import jvmsignatures.FieldSignature;
import jvmsignatures.JvmMemberSignature;
import jvmsignatures.MethodSignature;
import maps.MapUtils;
import messagemeta.EmbeddedMetadata;
import names.Name;
import proto.InvocationKind;
import proto.Projection;
import protobuf.EnumLite;
import protobuf.EnumLiteMap;
import ranges.IntProgression;
import ranges.IntProgressionIterator;
import ranges.IntRange;
import reflection.ReflectJavaArrayType;
import reflection.ReflectJavaClassifierType;
import reflection.ReflectJavaPrimitiveType;
import reflection.ReflectJavaType;
import reflection.ReflectJavaWildcardType;
import resolver.NameResolver;
import runtime.Intrinsics;
import session.SessionData;
import settings.Settings;
import settings.SettingsJsonTransform;
import signatures.MemberSignature;
import types.SimpleType;
import types.Variance;

import java.io.DataInputStream;
import java.io.InputStream;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

final public class UniversalFactory implements com.google.crypto.tink.shaded.protobuf.f0_2, EngineFactory, SettingsJsonTransform,
        com.google.protobuf.b0_2, ObjectConstructor, EnumLiteMap {

	/**
	 * Selects which branch the instance methods take; it is public and not final, so changing it
	 * after construction changes later results.
	 */
	public int kind;

	public UniversalFactory(int kind){
		this.kind = kind;
	}

    /**
     * The second argument has no effect; the first is normalized through supportedKindOrDefault.
     * For example, (9, x) keeps kind 9, while (6, x) or (25, x) gives kind 8, so instances made
     * this way never take the kind-6 or kind-25 branches.
     */
    public UniversalFactory(int kind, int ignored) {
        this(supportedKindOrDefault(kind));
    }

    /**
     * Kind 2 is not 6 or 25, so construct returns a LinkedTreeMap and findValueByNumber resolves
     * Projection values.
     */
    public UniversalFactory() {
        this(2);
    }

    // kinds that are not listed fall back to 8
    private static int supportedKindOrDefault(int kind) {
        switch (kind) {
            case 9:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 27:
            case 28:
            case 29:
                return kind;
            default:
                return 8;
        }
    }

    /**
     * Builds an abstract, public invoke descriptor for functionClass from its declared type
     * parameters. Only the unbroken run of leading IN-variance parameters becomes value
     * parameters, and the last type parameter supplies the final type passed to initialize. For
     * example, for type parameters P1 (in), P2 (in) and R (out), this gives value parameters p1 at
     * index 0 and p2 at index 1, with R's default type.
     */
    public static FunctionInvokeDescriptor createFunctionDescriptor(FunctionClassDescriptor functionClass, boolean isSuspend) {
        Intrinsics.checkNotNullParameter(functionClass, "functionClass");
        CallableMemberKind kind = CallableMemberKind.DECLARATION;
        FunctionInvokeDescriptor descriptor = new FunctionInvokeDescriptor(functionClass, null, kind, isSuspend);
        ReceiverParameterDescriptor receiver = functionClass.getThisAsReceiverParameter();
        EmptyList emptyList = EmptyList.INSTANCE;
        // leading type parameters with "in" variance become the value parameters
        ArrayList inParameters = new ArrayList<>();
        List typeParameters = functionClass.declaredParameters;
        Iterator iterator = typeParameters.iterator();
        // The loop stops at the first parameter that is not IN, so an IN parameter that comes
        // after it is never included.
        while (iterator.hasNext()) {
            Object next = iterator.next();
            if (((TypeParameterDescriptor) next).getVariance() != Variance.IN_VARIANCE) {
                break;
            }
            inParameters.add(next);
        }
        IndexingIterable indexed = CollectionUtils.withIndex(inParameters);
        // Pre-sizes the list to the number of collected parameters, which is the number of
        // descriptors added below.
        int size = IterableUtils.collectionSizeOrDefault(indexed);
        ArrayList valueParameters = new ArrayList<>(size);
        for (IndexedValue indexedValue : (Iterable<IndexedValue>) indexed) {
            int index = indexedValue.index;
            TypeParameterDescriptor typeParameter = (TypeParameterDescriptor) indexedValue.value;
            String typeParameterName = typeParameter.getName().asString();
            Intrinsics.checkNotNullExpressionValue(typeParameterName, "typeParameter.name.asString()");
            String name;
            if (Intrinsics.areEqual(typeParameterName, "")) {
                name = "instance";
            } else if (Intrinsics.areEqual(typeParameterName, "")) {
                name = "receiver";
            } else {
                // Locale.ROOT keeps lowercasing independent of the device locale; for example,
                // "P1" becomes "p1" even under a Turkish default locale.
                name = typeParameterName.toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(name, "this as java.lang.String).toLowerCase(Locale.ROOT)");
            }
            Annotations annotations = AnnotationDefaults.EMPTY;
            Name parameterName = Name.identifier(name);
            SimpleType defaultType = typeParameter.getDefaultType();
            Intrinsics.checkNotNullExpressionValue(defaultType, "typeParameter.defaultType");
            SourceElement source = SourceElements.NO_SOURCE;
            // Each parameter is owned by the new descriptor, keeps its position from the collected
            // run, and uses the type parameter's default type.
            valueParameters.add(new ValueParameterDescriptorImpl(descriptor, null, index, annotations, parameterName, defaultType,
                    false, false, false, null, source));
        }
        // Passes the class's this-receiver, two empty lists, the built value parameters, the last
        // declared type parameter's default type, abstract modality and public visibility.
        descriptor.initialize(
                null,
                receiver,
                emptyList,
                emptyList,
                valueParameters,
                ((TypeParameterDescriptor) CollectionUtils.last(typeParameters)).getDefaultType(),
                Modality.ABSTRACT,
                Visibilities.PUBLIC);
        // Set after initialize, on the descriptor that is returned.
        descriptor.hasSynthesizedParameterNames = true;
        return descriptor;
    }

    /**
     * Picks a wrapper by checking in order: a primitive Class, then an array (a GenericArrayType
     * or an array Class), then a WildcardType, and anything else. For example, int.class gives a
     * primitive wrapper, String[].class an array wrapper, and String.class or a parameterized type
     * a classifier wrapper.
     */
    public static ReflectJavaType wrapJavaType(Type type) {
        Intrinsics.checkNotNullParameter(type, "type");
        boolean isClass = type instanceof Class;
        if (isClass) {
            Class typeClass = (Class) type;
            if (typeClass.isPrimitive()) {
                return new ReflectJavaPrimitiveType(typeClass);
            }
        }
        return !(type instanceof GenericArrayType) && (!isClass || !((Class) type).isArray())
                ? type instanceof WildcardType ? new ReflectJavaWildcardType((WildcardType) type) : new ReflectJavaClassifierType(type)
                : new ReflectJavaArrayType(type);
    }

    /**
     * Each call returns a new Settings with the same fixed values; only the expiry differs,
     * because it is measured from the current clock.
     */
    public static Settings createDefaultPolicy(ActivityCompanion appStarter) {
        SessionData sessionData = new SessionData(8, 4, 1);
        FeatureFlagData featureFlags = new FeatureFlagData(true, false);
        // the default settings expire one hour from now
        long expiresAt = System.currentTimeMillis() + 3600000;
        return new Settings(expiresAt, sessionData, featureFlags, 10.0, 1.2, 60);
    }

    /**
     * Reads the value of one known base-event key from reader into baseEvent and returns true. For
     * any other key it returns false and consumes nothing, so the caller must handle or skip that
     * value.
     */
    public static boolean readEventField(final SentryBaseEvent baseEvent, final String nextName, final JsonObjectReader reader, final ILogger logger) {
        switch (nextName){
        case "event_id":
            baseEvent.eventId = (SentryId) reader.nextOrNull(logger, new io.sentry.protocol.i_2(10));
        return true;
        case "contexts":
            // Merges into the existing contexts instead of replacing them, so entries already on
            // the event survive unless the same key is read again.
            baseEvent.contexts.putAll(io.sentry.e_2.e(reader, logger));
        return true;
        case "sdk":
            baseEvent.sdk = (SdkVersion) reader.nextOrNull(logger, new io.sentry.protocol.i_2(8));
        return true;
        case "request":
            baseEvent.request = (Request) reader.nextOrNull(logger, new io.sentry.protocol.i_2(5));
        return true;
        case "release":
            baseEvent.release = reader.nextStringOrNull();
        return true;
        case "environment":
            baseEvent.environment = reader.nextStringOrNull();
        return true;
        case "platform":
            baseEvent.platform = reader.nextStringOrNull();
        return true;
        case "user":
            baseEvent.user = (User) reader.nextOrNull(logger, new io.sentry.protocol.i_2(19));
        return true;
        case "server_name":
            baseEvent.serverName = reader.nextStringOrNull();
        return true;
        case "dist":
            baseEvent.dist = reader.nextStringOrNull();
        return true;
        case "breadcrumbs":
            // Replaces any existing breadcrumbs list with the one read from the stream.
            baseEvent.breadcrumbs = reader.nextListOrNull(logger, new io.sentry.e_2(0));
        return true;
        case "debug_meta":
            baseEvent.debugMeta = (DebugMeta) reader.nextOrNull(logger, new io.sentry.e_2(25));
        return true;
        case "tags":
            baseEvent.tags = MapUtils.copyOf((Map) reader.nextObjectOrNull());
        return true;
        case "extra":
            baseEvent.extra = MapUtils.copyOf((Map) reader.nextObjectOrNull());
        return true;
        }
        return false;
    }

	/**
	 * For kind 25, numbers 0 to 2 map to InvocationKind; for every other kind, numbers 0 to 3 map
	 * to Projection. Unmatched numbers return null. For example, kind 2 with number 3 gives STAR,
	 * while kind 25 with number 3 gives null.
	 */
	@Override
	public final EnumLite findValueByNumber(int number) {
		int kind = this.kind;
		EnumLite value = null;
		switch (kind) {
		case 25:
			switch (number) {
			case 0: value = InvocationKind.AT_MOST_ONCE; break;
			case 1: value = InvocationKind.EXACTLY_ONCE; break;
			case 2: value = InvocationKind.AT_LEAST_ONCE; break;
			}
			return value;
		default:
			switch (number) {
			case 0: value = Projection.IN; break;
			case 1: value = Projection.OUT; break;
			case 2: value = Projection.INV; break;
			case 3: value = Projection.STAR; break;
			}
			return value;
		}
	}

    // reads a count followed by that many version numbers
    public static BuiltInsBinaryVersion readVersion(InputStream inputStream) {
        try {
            DataInputStream dataInputStream = new DataInputStream(inputStream);
            // The first big-endian int read is the count n; the range 1..n drives one read per
            // element.
            IntProgression range = new IntRange(1, dataInputStream.readInt(), 1);
            ArrayList arrayList = new ArrayList<>(IterableUtils.collectionSizeOrDefault(range));
            IntProgressionIterator it = range.iterator();
            while (it.hasNext) {
                // The index value is discarded; only the number of iterations matters.
                it.nextInt();
                arrayList.add(Integer.valueOf(dataInputStream.readInt()));
            }
            // For example, the ints 3, 1, 4, 0 in the stream give the array [1, 4, 0].
            int[] numbers = CollectionUtils.toIntArray(arrayList);
            int[] numbersCopy = Arrays.copyOf(numbers, numbers.length);
            return new BuiltInsBinaryVersion(numbersCopy);
        } catch (Throwable thrown) {
            // An EOFException from a stream that ends early, or any other IOException, reaches the
            // caller unwrapped and undeclared.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Joins name and descriptor with '#'; for example, "count" and "I" give "count#I".
     */
    public static MemberSignature fromFieldNameAndDesc(String name, String desc) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(desc, "desc");
        return new MemberSignature(name + '#' + desc);
    }

    /**
     * Concatenates with no separator, because a method descriptor starts with '('; for example,
     * "foo" and "(I)V" give "foo(I)V".
     */
    public static MemberSignature fromMethodNameAndDesc(String name, String desc) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(desc, "desc");
        return new MemberSignature(name.concat(desc));
    }

    /**
     * Appends '@' and the index; for example, "foo(I)V" with index 0 becomes "foo(I)V@0".
     */
    public static MemberSignature withParameterIndex(MemberSignature signature, int index) {
        Intrinsics.checkNotNullParameter(signature, "signature");
        return new MemberSignature(signature.signature + '@' + index);
    }

    /**
     * Methods and fields get the two different formats above; any other subtype throws.
     */
    public static MemberSignature fromJvmMemberSignature(JvmMemberSignature signature) {
        if (signature instanceof MethodSignature) {
            return fromMethodNameAndDesc(signature.getName(), signature.getDesc());
        } else if (signature instanceof FieldSignature) {
            return fromFieldNameAndDesc(signature.getName(), signature.getDesc());
        } else {
            throw new androidx.fragment.app.y_2(10);
        }
    }

    public static MemberSignature fromMethod(NameResolver nameResolver, JvmMethodSignature signature) {
        Intrinsics.checkNotNullParameter(nameResolver, "nameResolver");
        // Both signature.name and signature.desc are passed through nameResolver.getString to get
        // the strings used in the signature.
        return fromMethodNameAndDesc(nameResolver.getString(signature.name), nameResolver.getString(signature.desc));
    }

    /**
     * Parses one placement, with placementId, embeddedMessages and each message's
     * metadata.messageId as required keys. The getX calls throw JSONException when a key is
     * absent, and the catch rethrows it unchecked, so one malformed message aborts the whole
     * parse. Only messageId is stored in the metadata, while payload is kept as the raw JSON
     * object.
     */
    public static EmbeddedPlacement parsePlacement(JSONObject placementJson) {
        try {
            long placementId = placementJson.getLong("placementId");
            JSONArray messagesJson = placementJson.getJSONArray("embeddedMessages");
            Intrinsics.checkNotNullExpressionValue(messagesJson, "placementJson.getJSONArr\u2026TERABLE_EMBEDDED_MESSAGE)");
            ArrayList messages = new ArrayList<>();
            // Messages are added in array order, so the result keeps the JSON order; an empty
            // array gives a placement with no messages.
            int length = messagesJson.length();
            for (int i = 0; i < length; i++) {
                JSONObject messageJson = messagesJson.getJSONObject(i);
                Intrinsics.checkNotNullExpressionValue(messageJson, "messagesJson.getJSONObject(i)");
                JSONObject metadataJson = messageJson.getJSONObject("metadata");
                Intrinsics.checkNotNullExpressionValue(metadataJson, "messageJson.getJSONObjec\u2026MBEDDED_MESSAGE_METADATA)");
                String string = metadataJson.getString("messageId");
                Intrinsics.checkNotNullExpressionValue(string, "metadataJson.getString(I\u2026ABLE_EMBEDDED_MESSAGE_ID)");
                metadataJson.optLong("placementId");
                metadataJson.optInt("campaignId");
                metadataJson.optBoolean("isProof");
                EmbeddedMetadata metadata = new EmbeddedMetadata(0);
                metadata.messageId = string;
                JSONObject elementsJson = messageJson.optJSONObject("elements");
                EmbeddedElements elements;
                // A message without an elements object gets null elements; it does not get an
                // empty EmbeddedElements.
                if (elementsJson == null) {
                    elements = null;
                } else {
                    elementsJson.optString("title");
                    elementsJson.optString("body");
                    elementsJson.optString("mediaUrl");
                    elementsJson.optString("mediaUrl");
                    JSONObject defaultActionJson = elementsJson.optJSONObject("defaultAction");
                    if (defaultActionJson != null) {
                        Intrinsics.checkNotNullExpressionValue(defaultActionJson.getString("type"), "defaultActionJson.getStr\u2026SAGE_DEFAULT_ACTION_TYPE)");
                        Intrinsics.checkNotNullExpressionValue(defaultActionJson.getString("data"), "defaultActionJson.getStr\u2026SAGE_DEFAULT_ACTION_DATA)");
                    }
                    JSONArray buttonsJson = elementsJson.optJSONArray("buttons");
                    ArrayList buttons = new ArrayList<>();
                    if (buttonsJson != null) {
                        // An empty array gives -1 and skips the loop; otherwise indices 0 through
                        // lastButton are each visited once.
                        int lastButton = buttonsJson.length() - 1;
                        if (lastButton >= 0) {
                            int index = 0;
                            while (true) {
                                JSONObject buttonJson = buttonsJson.getJSONObject(index);
                                Intrinsics.checkNotNullExpressionValue(buttonJson, "buttonsJson.getJSONObject(i)");
                                // The required getString calls throw when their key is missing, so
                                // a button without them fails the parse even though the result
                                // does not keep the value.
                                Intrinsics.checkNotNullExpressionValue(buttonJson.getString(""), "buttonJson.getString(Ite\u2026BEDDED_MESSAGE_BUTTON_ID)");
                                Intrinsics.checkNotNullExpressionValue(buttonJson.optString("title"), "buttonJson.optString(Ite\u2026DED_MESSAGE_BUTTON_TITLE)");
                                JSONObject buttonActionJson = buttonJson.optJSONObject("action");
                                if (buttonActionJson != null) {
                                    Intrinsics.checkNotNullExpressionValue(buttonActionJson.getString("type"), "buttonActionJson.getStri\u2026SSAGE_BUTTON_ACTION_TYPE)");
                                    Intrinsics.checkNotNullExpressionValue(buttonActionJson.getString("data"), "buttonActionJson.getStri\u2026SAGE_DEFAULT_ACTION_DATA)");
                                }
                                buttons.add(new DefaultAttributeViewFactory());
                                if (index == lastButton) {
                                    break;
                                }
                                index++;
                            }
                        }
                    }
                    JSONArray textsJson = elementsJson.optJSONArray("text");
                    ArrayList texts = new ArrayList<>();
                    if (textsJson != null) {
                        // Uses the same inclusive-index loop as the buttons: -1 for an empty
                        // array, so no text entries are read.
                        int lastText = textsJson.length() - 1;
                        if (lastText >= 0) {
                            int index = 0;
                            while (true) {
                                JSONObject textJson = textsJson.getJSONObject(index);
                                Intrinsics.checkNotNullExpressionValue(textJson, "textsJson.getJSONObject(i)");
                                Intrinsics.checkNotNullExpressionValue(textJson.getString(""), "textJson.getString(Itera\u2026EMBEDDED_MESSAGE_TEXT_ID)");
                                Intrinsics.checkNotNullExpressionValue(textJson.optString("text"), "textJson.optString(Itera\u2026BEDDED_MESSAGE_TEXT_TEXT)");
                                Intrinsics.checkNotNullExpressionValue(textJson.optString("label"), "textJson.optString(Itera\u2026EDDED_MESSAGE_TEXT_LABEL)");
                                texts.add(new io.sentry.hints.i_2());
                                if (index == lastText) {
                                    break;
                                }
                                index++;
                            }
                        }
                    }
                    elements = new EmbeddedElements();
                }
                // optJSONObject returns null when payload is absent or not an object, so the
                // message is still added, with a null payload.
                JSONObject payload = messageJson.optJSONObject("payload");
                messages.add(new EmbeddedMessage(metadata, elements, payload));
            }
            return new EmbeddedPlacement(placementId, messages);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns the fixed defaults whatever jsonObject holds.
     */
    @Override
    public final Settings createPolicy(ActivityCompanion appStarter, JSONObject jsonObject) {
        return createDefaultPolicy(appStarter);
    }

    /**
     * Returns a new empty container on each call: an ArrayList for kind 6, and a LinkedTreeMap for
     * every other kind.
     */
    @Override
    public final Object construct() {
        switch (this.kind){
            case 6:
                return new ArrayList<>();
            default:
                return new LinkedTreeMap();
        }
    }

    /**
     * With a null provider, the standard JCA lookup chooses any installed provider; otherwise only
     * the given provider is asked. In both cases an unsupported algorithm raises
     * NoSuchAlgorithmException.
     */
    @Override
    public final Object createKeyPairGenerator(String keyGeneratorAlgorithm, Provider provider) throws NoSuchAlgorithmException {
        return provider == null ? KeyPairGenerator.getInstance(keyGeneratorAlgorithm)
                : KeyPairGenerator.getInstance(keyGeneratorAlgorithm, provider);
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so it never fails; the original throwable propagates unchanged.
        // The RuntimeException return type only lets callers write "throw sneakyThrow(t)", because
        // this method never returns normally.
        throw (T) thrown;
    }
}
