/*
 * Wraps one untyped holder object and reuses it for unrelated jobs: syncing in-app messages parsed
 * from JSON, keeping a locked message list, listing Java classes of supertypes, enhancing Java
 * member types with nullability and mutability qualifiers, closing idle pooled connections, and
 * ending task waits. Each constructor picks the holder's runtime type, and each method casts
 * holder to the type it needs, so an instance serves only the methods matching the holder it was
 * built with. Type enhancement runs as a chain: enhanceSignatures calls enhanceType once per
 * receiver, parameter and return type, and enhanceType calls enhanceTypeWithQualifiers. The
 * companion object holds listener factories that check their arguments first.
 */
package app.inapp

import android.content.ContentProvider
import android.os.Build
import android.os.Bundle
import android.os.Looper
import annotations.Annotated
import annotations.AnnotatedDescriptor
import annotations.Annotations
import annotations.AnnotationsDefaults
import annotations.AnnotationsList
import bindings.ScalePhotoBinding2
import builtins.CollectionNameMaps
import builtins.OkHolder
import com.bumptech.glide.e_2
import com.google.android.gms.internal.clearcut.z1_2
import com.google.android.gms.tasks.Task
import com.launchdarkly.sdk.android.r0_2
import app.camera.AppUtils
import connections.FragmentStateHelper
import converters.TypeParameterConverter
import converters.VarianceConverter
import app.attributes2.Callback
import descriptorimpl.VariableImpl
import descriptors.AccountJobTask
import descriptors.ApiRequest
import descriptors.BaseHandler
import descriptors.CallableDescriptor
import descriptors.FunctionMember
import descriptors.MemberKind
import descriptors.PropertyMember
import descriptors.ValueParameter
import descriptorutil.MemoryState
import enhancement.DefinitelyNotNullType
import enhancement.EducationLevel
import enhancement.EnhancedTypeMatcher
import enhancement.Mutability
import enhancement.Nullability
import enhancement.NullabilityWithMigration
import enhancement.PaymentReadiness
import enhancement.PredefinedSignatures
import enhancement.ReturnTypeSelector
import enhancement.TypeQualifiers
import functions.ApiRequest2
import graphs.SupertypeNeighbors
import app.attributes2.ActionStore
import inapp.Callback2
import inapp.Dispatcher2
import app.attributes2.Message2
import io.sentry.android.core.w_2
import io.sentry.r_2
import io.sentry.s1_2
import io.sentry.transport.p_2
import iosupport.ConnectionCloser
import java.io.IOException
import java.util.Collections
import java.util.Optional
import java.util.WeakHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import javadescriptors.JavaCallable
import javadescriptors.JavaMethod
import javadescriptors.JavaPropertyLike
import javaload.ApplicabilityType
import javaload.ChildCareInfo
import javaload.DescriptorLambda
import javaload.EnhancementMarker
import javaload.EnumEntriesFactory
import javaload.NullabilityAnnotations
import jvmnames.JvmDescriptors
import kotlin.jvm.internal.v_2
import lambdas.BooleanCallback
import lazydescriptors.LazyAnnotation
import lazydescriptors.PetAnimal
import listeners.ApiHolder
import listeners.BaseHandler2
import listeners.ListenerKey
import client.api.Logger2
import org.json.JSONException
import org.json.JSONObject
import qualifiers.EnhanceContext
import resolve.UserDataKeys
import resolvercomponents.ResolverComponents
import rpc.RpcClient
import services.ServiceType
import signatures.ServiceTypeHolder
import signatureutil.SignatureUtils
import status.VideoStatus
import strings.PreferencesHelper
import taskcallbacks.AdditionalPetType
import taskcallbacks.TaskContinuation
import timing.TimeSource
import typechecker.TypeChecker
import typechecker.TypeSystemContext
import typeextras.TypeEnhancements
import typemodel.TypeMarker
import typemodel.VarianceKind
import types.CareTask
import types.TutorialHost

class InAppDispatcher : BundleHandler, TagProvider, SupertypeNeighbors, ApiRequest2, ServiceType,
    AdditionalPetType, TaskContinuation, Callback2, ActionStore {
    /**
     * Exposed to Java as a plain field; it is set only by the constructors, and any method casting
     * it to another type throws ClassCastException.
     */
    @JvmField
    var holder: Any? = null

    constructor(holder: Any?) {
        this.holder = holder
    }

    constructor() {
        // The set is backed by a WeakHashMap, so its elements are held weakly and vanish once they
        // are garbage collected.
        this.holder = Collections.newSetFromMap(WeakHashMap<Any?, Boolean>())
    }

    /**
     * The capacity picks the holder kind through createHolder: 2, 3 and 6 select specific types,
     * and any other value, zero and negatives included, yields a VideoStatus.
     */
    constructor(capacity: Int) {
        this.holder = createHolder(capacity)
    }

    /**
     * Builds the pooled holder directly with the caller's values instead of the fixed 5 and 5
     * minutes that capacity 6 uses.
     */
    constructor(capacity: Int, timeout: Long, timeUnit: TimeUnit) {
        this.holder = createLimitedHolder(capacity, timeout, timeUnit)
    }

    constructor(source: TimeSource?, unit: TimeUnit?)

    constructor(first: Int, second: Int)

    /**
     * Returns null for every key, the null key included.
     */
    override fun getTag(key: String?): String? = null

    override fun isActive(): Boolean {
        holder as Logger2
        return false
    }

    /**
     * Ignores the bundle and its name.
     */
    override fun handleBundle(bundle: Bundle?, bundleName: String) {}

    /**
     * Expects holder to be a Dispatcher2; a null or empty payload skips parsing and goes to
     * handleEmptyPayload instead of syncing an empty list.
     */
    override fun parseInAppMessages(payload: String?) {
        // Copying into a local val lets the cast at the sync call smart-cast holder, which is what
        // makes the lastSyncTime assignment after it compile.
        val holder = holder
        if (payload != null && payload.isNotEmpty()) {
            try {
                val messages = ArrayList<Message2?>()
                val json = JSONObject(payload)
                // optJSONArray returns null when the key is absent or not an array; then nothing
                // is synced and lastSyncTime keeps its old value.
                val messagesArr = json.optJSONArray("inAppMessages")
                if (messagesArr != null) {
                    for (i in 0 until messagesArr.length()) {
                        // Entries for which fromJSONObject returns null are dropped one by one, so
                        // a bad entry does not stop the others from being synced.
                        val message = Message2.fromJSONObject(messagesArr.optJSONObject(i), null)
                        if (message != null) {
                            messages.add(message)
                        }
                    }
                    // Runs even when the array is empty, passing an empty list; the sync time is
                    // stamped only after syncMessages returns normally.
                    Dispatcher2.syncMessages(holder as Dispatcher2, messages)
                    holder.lastSyncTime = System.currentTimeMillis()
                }
            } catch (e: JSONException) {
                // Payload text that is not valid JSON throws from the JSONObject constructor and
                // lands here; the error is logged as a warning and no sync happens.
                ApiHolder.w("IterableInAppManager", e.toString())
            }
        } else {
            (holder as Dispatcher2).handleEmptyPayload()
        }
    }

    /**
     * All four list methods are synchronized on this instance; getAll hands out a copy so callers
     * can iterate while other threads add or remove.
     */
    @Synchronized
    override fun getAll(): ArrayList<Message2?> = ArrayList(holder as List<Message2?>)

    /**
     * Returns the first message with an equal id, or null when none matches; entries are expected
     * non-null, since the !! throws NullPointerException on a null element met before a match.
     */
    @Synchronized
    override fun findById(messageId: String?): Message2? = (holder as List<Message2?>)
        .firstOrNull { message -> message!!.messageId == messageId }

    @Synchronized
    override fun addItem(message: Message2?) {
        (holder as MutableList<Message2?>).add(message)
    }

    /**
     * List.remove drops only the first equal occurrence and does nothing when the message is
     * absent.
     */
    @Synchronized
    override fun removeItem(message: Message2?) {
        (holder as MutableList<Message2?>).remove(message)
    }

    /**
     * Looks only at direct supertypes; a supertype whose original declaration is not an
     * ApiRequest, or for which holder resolves no Java class, is skipped, so the result may be
     * shorter than the supertype list.
     */
    override fun collectSupertypes(classDescriptor: Any?): Iterable<*> {
        val holder = holder as OkHolder
        val descriptor = classDescriptor as ApiRequest

        val allSuperTypes = ArrayList<PetAnimal>()
        for (supertype in descriptor.typeConstructor.supertypes) {
            val original = supertype.typeConstructor.declarationDescriptor?.original
            val superClass = original as? ApiRequest
            val javaClass = if (superClass != null) holder.resolveJavaClass(superClass) else null
            if (javaClass != null) {
                allSuperTypes.add(javaClass)
            }
        }
        return allSuperTypes
    }

    /**
     * A null from the holder's lookup becomes Optional.empty(), so callers never receive null; the
     * cast of type throws before the holder is asked.
     */
    override fun wrapOptional(type: Any?): Any {
        type as ServiceTypeHolder
        val nullIfNoSignatureNode = (holder as ApiRequest2).wrapOptional(type)
        return Optional.ofNullable(nullIfNoSignatureNode)
    }

    /**
     * Above Android P (API 29 and later) the check is skipped entirely; on P and older only a call
     * from this app's own package may grant URI permissions.
     */
    fun checkGrantPermission(provider: ContentProvider) {
        holder as w_2
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            return
        }
        var callerPackage: String? = null
        // A null calling package, as well as any foreign one, is rejected by the SecurityException
        // below; provider.context!! throws if the provider has no context.
        callerPackage = provider.callingPackage
        val ourPackage = provider.context!!.packageName
        if (callerPackage == null || callerPackage != ourPackage) {
            throw SecurityException("Provider does not allow for granting of Uri permissions");
        }
    }

    /**
     * The two typeConverter results feed the qualifier computation; the r_2 argument becomes the
     * context's container, kotlinResolutionStatus arrives as typeEnhancementInfo, and
     * findJavaUtilCollection arrives as isContravariant, where true drops every computed
     * nullability.
     */
    fun enhanceType(
        enhancedTypeAccessDescriptor: AccountJobTask, context: Annotated?,
        areWarningsReportedInTypeEnhancement: Boolean, typeEnhancementInfo: r_2,
        typeSystemContext: ApplicabilityType, kotlinResolutionStatus: EducationLevel?,
        findJavaUtilCollection: Boolean, typeConverter: BooleanCallback
    ): CareTask? {
        val c = EnhanceContext(
            context,
            areWarningsReportedInTypeEnhancement,
            typeEnhancementInfo,
            typeSystemContext
        )
        // The same converter is applied to the member and to each overridden descriptor, so the
        // self type and the overridden types are of the same kind and can be compared part by
        // part.
        val selfAccessType = typeConverter.invoke(enhancedTypeAccessDescriptor) as CareTask
        val overriddenTypes = enhancedTypeAccessDescriptor.overriddenDescriptors
            .map { typeConverter.invoke(it) as CareTask }
        return enhanceTypeWithQualifiers(
            c,
            selfAccessType,
            overriddenTypes,
            kotlinResolutionStatus,
            findJavaUtilCollection
        )
    }

    /**
     * Builds one TypeQualifiers per type part, merging the part's own qualifiers with those of the
     * same part in the overridden types, then has holder (a z1_2) rebuild the type from them; a
     * null result means the type is left unchanged.
     */
    fun enhanceTypeWithQualifiers(
        c: EnhanceContext, selfAccessType: CareTask, overriddenTypes: List<*>,
        typeEnhancementInfo: EducationLevel?, isContravariant: Boolean
    ): CareTask? {
        val holder = holder as z1_2
        // toParts flattens a type into an ordered part list; part i of the own type is matched
        // with part i of each overridden type, which can have fewer parts, hence getOrNull later.
        val signatureParts = c.toParts(selfAccessType)
        val overriddenAnnotations = overriddenTypes.map { c.toParts(it as TypeMarker) }

        // when an overridden type differs from the own type only the first part is enhanced
        val partsCount =
            if (c.isCovariant && overriddenTypes.any { subType ->
                    val typeChecker = ((c.containerContext as r_2).a as ResolverComponents).typeChecker
                    // Example: a covariant context with two overridden types, one of them unequal
                    // to the own type, gives partsCount 1; with no overridden types any() is false
                    // and every part is processed.
                    !(typeChecker as TypeChecker).equalTypes(selfAccessType, subType as CareTask)
                }) 1 else signatureParts.size
        val computedResult = arrayOfNulls<TypeQualifiers>(partsCount)
        for (index in 0 until partsCount) {
            val part = signatureParts[index]
            val partType = part.type
            val typeSystem = TypeSystemContext.INSTANCE
            val typeContainer = c.typeContainer
            val typeParameter = part.typeParameter

            // The labelled run lets early cases return a value with return@own while the main path
            // ends with the TypeQualifiers constructed at its bottom.
            val ownQualifiers: TypeQualifiers = run own@{
                // A part with no concrete type but an IN-variance type parameter gets no
                // qualifiers at all; a type parameter that is not a BaseHandler cannot be read and
                // raises IllegalArgumentException naming its class.
                if (partType == null) {
                    val variance = if (typeParameter != null) {
                        if (typeParameter !is BaseHandler) {
                            val builder = StringBuilder("ClassicTypeSystemContext couldn't handle: ")
                                .append(typeParameter).append(", ")
                            throw IllegalArgumentException(
                                PreferencesHelper.appendClassName(v_2.a, typeParameter.javaClass, builder).toString()
                            )
                        }
                        VarianceConverter.convert(typeParameter.variance)
                    } else {
                        null
                    }
                    if (variance == VarianceKind.IN) {
                        return@own TypeQualifiers.NONE
                    }
                }
                val noTypeParameter = typeParameter == null
                // A part without a type contributes no annotations of its own.
                var annotations: Iterable<*> =
                    if (partType != null) (partType as CareTask).annotations else emptyList<Any?>()
                val typeParameterDescriptor = if (partType != null) {
                    typeSystem.typeParameterOf(partType)?.let { TypeParameterConverter.toDescriptor(it) }
                } else {
                    null
                }
                val isBoundsApplicability =
                    c.applicabilityType as ApplicabilityType == ApplicabilityType.TYPE_PARAMETER_BOUNDS
                // For a part without a type parameter the container's annotations come first and
                // the type's own annotations after them; this order matters in the nullability
                // loop below.
                if (noTypeParameter) {
                    if (!isBoundsApplicability) {
                        ((c.containerContext as r_2).a as ResolverComponents).settings.javaClass
                    }
                    var containerAnnotations: Iterable<*> = emptyList<Any?>()
                    val container = typeContainer as Annotated?
                    if (container != null) {
                        val ownAnnotations = container.annotations
                        if (ownAnnotations != null) {
                            containerAnnotations = ownAnnotations
                        }
                    }
                    annotations = containerAnnotations + annotations
                }

                val nameResolver = c.resolver
                var mutability: Mutability? = null
                // Example: ReadOnly then ReadOnly gives READ_ONLY, ReadOnly then Mutable gives
                // null, and names in neither set are skipped without affecting the result.
                for (annotation in annotations) {
                    val name = nameResolver.fqNameOf(annotation)
                    val found = if (ChildCareInfo.READ_ONLY_ANNOTATIONS.contains(name)) {
                        Mutability.READ_ONLY
                    } else if (ChildCareInfo.MUTABLE_ANNOTATIONS.contains(name)) {
                        Mutability.MUTABLE
                    } else {
                        continue
                    }
                    if (mutability == null || mutability == found) {
                        mutability = found
                        continue
                    }
                    // conflicting annotations leave the mutability unknown
                    mutability = null
                    break
                }

                val qualifierResolver = c.resolver
                // The per-annotation flag from forWarningCheck is passed into each
                // nullabilityQualifier lookup, for the annotation itself and for its alias.
                val forWarningCheck = ScalePhotoBinding2(c, 19, part)
                var annotationNullability: NullabilityWithMigration? = null
                for (annotation in annotations) {
                    var qualifier = qualifierResolver.nullabilityQualifier(
                        annotation, forWarningCheck.invoke(annotation) as Boolean
                    )
                    // When the annotation is no qualifier itself, its alias is tried: the report
                    // level comes from the annotation or else from the state defaults, IGNORE
                    // discards it, and WARN marks the copy as warning-level.
                    if (qualifier == null) {
                        val alias = qualifierResolver.resolveAlias(annotation)
                        qualifier = if (alias != null) {
                            val reportLevel = qualifierResolver.reportLevelOf(annotation)
                                ?: qualifierResolver.state.defaults.reportLevel
                            if (reportLevel != EnumEntriesFactory.IGNORE) {
                                val aliasQualifier = qualifierResolver.nullabilityQualifier(
                                    alias, forWarningCheck.invoke(alias) as Boolean
                                )
                                if (aliasQualifier != null) {
                                    NullabilityWithMigration.copy(
                                        aliasQualifier, null, reportLevel == EnumEntriesFactory.WARN, 1
                                    )
                                } else {
                                    null
                                }
                            } else {
                                null
                            }
                        } else {
                            null
                        }
                    }
                    // Trace: an error-level value then a warning-level one keeps the error one;
                    // warning then error lets the error one replace it; two different values at
                    // the same level clear the result and stop; null or equal values are skipped.
                    if (annotationNullability != null) {
                        if (qualifier == null || qualifier == annotationNullability) {
                            continue
                        }
                        val currentForWarning = annotationNullability.forWarning
                        val nextForWarning = qualifier.forWarning
                        if (nextForWarning && !currentForWarning) {
                            continue
                        }
                        if (nextForWarning || !currentForWarning) {
                            annotationNullability = null
                            break
                        }
                    }
                    annotationNullability = qualifier
                }
                // An annotation-based nullability wins outright and defaults and bounds are not
                // consulted; definitelyNotNull is set only for NOT_NULL on a part whose type is a
                // type parameter.
                if (annotationNullability != null) {
                    val qualifier = annotationNullability.qualifier
                    return@own TypeQualifiers(
                        qualifier,
                        mutability,
                        qualifier == Nullability.NOT_NULL && typeParameterDescriptor != null,
                        annotationNullability.forWarning
                    )
                }

                // A part with a type parameter in a non-bounds context looks up defaults under
                // TYPE_USE; all other parts use the context's own applicability.
                val applicability = if (!noTypeParameter && !isBoundsApplicability) {
                    ApplicabilityType.TYPE_USE
                } else {
                    c.applicabilityType as ApplicabilityType
                }
                val defaults = part.defaultQualifiers
                val defaultQualifier = if (defaults != null) defaults.byType[applicability] else null
                // Nullability derived from the type parameter behind the part's type takes
                // precedence over the default qualifier; with no such bound the default's
                // nullability, if any, is used.
                val boundsNullability = if (typeParameterDescriptor != null) {
                    EnhanceContext.nullabilityFromBounds(typeParameterDescriptor)
                } else {
                    null
                }
                var resultNullability = if (boundsNullability != null) {
                    NullabilityWithMigration.copy(boundsNullability, Nullability.NOT_NULL, false, 2)
                } else {
                    defaultQualifier?.nullability
                }
                // Marked definitely-not-null when the bounds give NOT_NULL, or when the part is a
                // type parameter type and the default applies to type parameters.
                val definitelyNotNull = boundsNullability?.qualifier == Nullability.NOT_NULL ||
                    typeParameterDescriptor != null && defaultQualifier != null &&
                    defaultQualifier.appliesToTypeParameters
                var parameterNullability = if (typeParameter != null) {
                    EnhanceContext.nullabilityFromBounds(typeParameter)
                } else {
                    null
                }
                // NULLABLE coming from the part's own type parameter bounds is turned into
                // FORCE_FLEXIBILITY before the merge below.
                if (parameterNullability != null && parameterNullability.qualifier == Nullability.NULLABLE) {
                    parameterNullability = NullabilityWithMigration.copy(
                        parameterNullability, Nullability.FORCE_FLEXIBILITY, false, 2
                    )
                }
                // Trace: an error-level parameter value beats a warning-level result; a
                // warning-level parameter value never replaces an error-level result; at equal
                // levels the qualifier greater in enum order wins.
                if (parameterNullability != null) {
                    if (resultNullability != null) {
                        val resultForWarning = resultNullability.forWarning
                        val parameterForWarning = parameterNullability.forWarning
                        if (!parameterForWarning || resultForWarning) {
                            if (parameterForWarning || !resultForWarning) {
                                if (parameterNullability.qualifier > resultNullability.qualifier) {
                                    resultNullability = parameterNullability
                                }
                            } else {
                                resultNullability = parameterNullability
                            }
                        }
                    } else {
                        resultNullability = parameterNullability
                    }
                }
                TypeQualifiers(
                    resultNullability?.qualifier,
                    mutability,
                    definitelyNotNull,
                    resultNullability != null && resultNullability.forWarning
                )
            }

            // One entry per overridden type that has a typed part at this index; its nullability
            // comes from the type itself or else from its enhancement, and is flagged
            // warning-level exactly when it came from the enhancement.
            val overriddenQualifiers = ArrayList<TypeQualifiers>()
            for (parts in overriddenAnnotations) {
                val overriddenPart = parts.getOrNull(index)
                val overriddenType = overriddenPart?.type
                val qualifiers = if (overriddenPart != null && overriddenType != null) {
                    val directNullability = EnhanceContext.nullabilityOf(overriddenType)
                    val nullability = if (directNullability == null) {
                        val enhancement = TypeEnhancements.enhancementOf(overriddenType as CareTask)
                        if (enhancement != null) EnhanceContext.nullabilityOf(enhancement) else null
                    } else {
                        directNullability
                    }
                    val lowerName = EnhanceContext.classNameOf(typeSystem.lowerBound(overriddenType))
                    // Mutability follows the collection name maps: a lower bound named as
                    // read-only gives READ_ONLY, otherwise an upper bound named as mutable gives
                    // MUTABLE, else null.
                    val mutability = if (CollectionNameMaps.readOnlyToMutable.containsKey(lowerName)) {
                        Mutability.READ_ONLY
                    } else {
                        val upperName = EnhanceContext.classNameOf(typeSystem.upperBound(overriddenType))
                        if (CollectionNameMaps.mutableToReadOnly.containsKey(upperName)) Mutability.MUTABLE else null
                    }
                    val definitelyNotNull = typeSystem.isDefinitelyNotNull(overriddenType) ||
                        (overriddenType as CareTask).unwrap() is DefinitelyNotNullType
                    TypeQualifiers(nullability, mutability, definitelyNotNull, nullability != directNullability)
                } else {
                    null
                }
                if (qualifiers != null) {
                    overriddenQualifiers.add(qualifiers)
                }
            }

            // isHead holds only for the first part in a covariant context; isVarargParameter only
            // for the first part of a value parameter that has a vararg element type.
            val isHead = index == 0 && c.isCovariant
            val isVarargParameter = index == 0 && typeContainer is ValueParameter &&
                (typeContainer as Callback).varargElementType != null
            // Warning-level overridden values are left out here so the first merge uses
            // error-level sources only.
            val nullabilityFromOverridden = overriddenQualifiers
                .mapNotNull { if (it.isForWarning) null else it.nullability }
                .toSet()
            val ownNullability = ownQualifiers.nullability
            val ownNullabilityForErrors = if (ownQualifiers.isForWarning) null else ownNullability
            // An own error-level FORCE_FLEXIBILITY skips the merge and is kept; any other own
            // value is combined with the error-level overridden set by e_2.o0.
            var nullabilityForErrors: Nullability? = Nullability.FORCE_FLEXIBILITY
            if (ownNullabilityForErrors != nullabilityForErrors) {
                nullabilityForErrors = e_2.o0(
                    nullabilityFromOverridden, Nullability.NOT_NULL, Nullability.NULLABLE,
                    ownNullabilityForErrors, isHead
                ) as Nullability?
            }
            val nullability: Nullability?
            if (nullabilityForErrors == null) {
                val allNullability = overriddenQualifiers.mapNotNull { it.nullability }.toSet()
                nullability = if (ownNullability != Nullability.FORCE_FLEXIBILITY) {
                    e_2.o0(
                        allNullability, Nullability.NOT_NULL, Nullability.NULLABLE, ownNullability, isHead
                    ) as Nullability?
                } else {
                    Nullability.FORCE_FLEXIBILITY
                }
            } else {
                nullability = nullabilityForErrors
            }
            val mutability = e_2.o0(
                overriddenQualifiers.mapNotNull { it.mutability }.toSet(),
                Mutability.MUTABLE, Mutability.READ_ONLY, ownQualifiers.mutability, isHead
            ) as Mutability?
            val resultNullability = if (nullability != null && !isContravariant &&
                (!isVarargParameter || nullability != Nullability.NULLABLE)
            ) {
                nullability
            } else {
                null
            }
            // Definitely-not-null requires a NOT_NULL result plus the flag from the own part or
            // from at least one overridden part.
            val definitelyNotNull = resultNullability == Nullability.NOT_NULL &&
                (ownQualifiers.definitelyNotNull || overriddenQualifiers.any { it.definitelyNotNull })
            // The result is marked warning-level when it differs from the error-level merge,
            // meaning warning-level sources decided it.
            computedResult[index] = TypeQualifiers(
                resultNullability,
                mutability,
                definitelyNotNull,
                resultNullability != null && nullabilityForErrors != nullability
            )
        }

        // The finished array goes to holder.r wrapped together with typeEnhancementInfo, applied
        // to the unwrapped own type starting at index 0; callers read a null result as no change.
        val qualifiersProvider = ScalePhotoBinding2(typeEnhancementInfo, 18, computedResult)
        return holder.r(selfAccessType.unwrap(), qualifiersProvider, 0, c.skipArguments).B as CareTask?
    }

    /**
     * Returns one member per input in the same order: non-Java members and fake overrides with
     * exactly one overridden descriptor pass through untouched, others are rebuilt only if
     * something changed.
     */
    fun enhanceSignatures(
        c: r_2,
        globalSignaturesOfTheFunction: Collection<*>
    ): ArrayList<AccountJobTask> {
        val result = ArrayList<AccountJobTask>(globalSignaturesOfTheFunction.size)
        for (signature in globalSignaturesOfTheFunction) {
            var member = signature as AccountJobTask
            run enhance@{
                val descriptor = member
                if (descriptor !is JavaCallable) {
                    return@enhance
                }
                if (descriptor.kind == MemberKind.FAKE_OVERRIDE &&
                    descriptor.original.overriddenDescriptors.size == 1
                ) {
                    return@enhance
                }
                val containingClass = MemoryState.containingClass(descriptor)
                // Annotations inherited by the containing Java class are appended after the
                // member's own as lazy annotations; an empty merge becomes the shared empty
                // Annotations.
                val annotations: Annotations = if (containingClass == null) {
                    descriptor.annotations
                } else {
                    val javaClass = containingClass as? PetAnimal
                    val classAnnotations = javaClass?.inheritedAnnotations?.value
                    if (classAnnotations != null && classAnnotations.isNotEmpty()) {
                        val lazyAnnotations = classAnnotations.map { LazyAnnotation(c, it, true) }
                        val merged = descriptor.annotations + lazyAnnotations
                        if (merged.isEmpty()) AnnotationsDefaults.EMPTY else AnnotationsList(merged, 0)
                    } else {
                        descriptor.annotations
                    }
                }
                val memberContext = r0_2.k(c, annotations)
                val accessor = if (descriptor is JavaPropertyLike) descriptor.accessor else null
                // A non-default property accessor supplies the annotations and value parameters in
                // place of the property itself.
                val annotationOwnerForMember: CallableDescriptor =
                    if (accessor != null && !accessor.isDefault) accessor else descriptor

                // The receiver type is enhanced only for extension members, using the original
                // parameter stored under ORIGINAL_PARAMETER_KEY when the owner is a
                // FunctionMember, so that parameter's annotations join the context.
                val receiverTypeEnhancement: CareTask? = if (descriptor.extensionReceiverParameter != null) {
                    val function = annotationOwnerForMember as? FunctionMember
                    val receiverParameter =
                        function?.getUserData(JavaMethod.ORIGINAL_PARAMETER_KEY) as ValueParameter?
                    enhanceType(
                        descriptor, receiverParameter, false,
                        if (receiverParameter != null) {
                            r0_2.k(memberContext, (receiverParameter as AnnotatedDescriptor).annotations)
                        } else {
                            memberContext
                        },
                        ApplicabilityType.VALUE_PARAMETER, null, false, PaymentReadiness.INSTANCE
                    )
                } else {
                    null
                }

                // Predefined enhancement info is looked up by the JVM signature of the method in
                // its containing class; its parameter and return entries feed the enhanceType
                // calls below.
                val methodInfo = if (descriptor is JavaMethod) {
                    val containingDeclaration = descriptor.containingDeclaration
                    val signatureName = SignatureUtils.signature(
                        containingDeclaration as ApiRequest, JvmDescriptors.compute(descriptor, 3)
                    )
                    if (signatureName != null) PredefinedSignatures.BY_SIGNATURE[signatureName] else null
                } else {
                    null
                }
                if (methodInfo != null) {
                    methodInfo.parameterInfos.size
                    descriptor.valueParameters.size
                }

                // isStrict is true only under the STRICT report level for a FunctionMember flagged
                // with STRICT_CHECK_KEY; it reaches the parameter enhancements as their
                // isContravariant flag.
                val enhancementState = (c.a as ResolverComponents).enhancementState
                val annotationName = NullabilityAnnotations.ANNOTATION_NAME
                val isStrict: Boolean
                if (enhancementState.reportLevelLookup.invoke(annotationName) == EnumEntriesFactory.STRICT) {
                    isStrict = descriptor is FunctionMember &&
                        descriptor.getUserData(JavaMethod.STRICT_CHECK_KEY) == true
                } else {
                    (memberContext.a as ResolverComponents).settings.javaClass
                    isStrict = false
                }

                val valueParameterEnhancements = ArrayList<CareTask?>()
                // Parameters come from annotationOwnerForMember but are matched later by position
                // with descriptor.valueParameters, so both lists must line up; an index past the
                // predefined infos gives null info.
                for (parameter in annotationOwnerForMember.valueParameters) {
                    val parameterInfos = methodInfo?.parameterInfos
                    val parameterInfo = if (parameterInfos != null) {
                        parameterInfos.getOrNull((parameter as Callback).index)
                    } else {
                        null
                    }
                    valueParameterEnhancements.add(
                        enhanceType(
                            descriptor, parameter, false,
                            if (parameter != null) {
                                r0_2.k(memberContext, (parameter as AnnotatedDescriptor).annotations)
                            } else {
                                memberContext
                            },
                            ApplicabilityType.VALUE_PARAMETER, parameterInfo, isStrict,
                            DescriptorLambda(parameter, 7)
                        )
                    )
                }

                val property = descriptor as? PropertyMember
                // Java fields use FIELD applicability, everything else METHOD_RETURN_TYPE; only
                // the return type is enhanced with warnings reporting switched on.
                val returnTypeEnhancement = enhanceType(
                    descriptor, annotationOwnerForMember, true, memberContext,
                    if (property != null && SignatureUtils.isJavaField(property)) {
                        ApplicabilityType.FIELD
                    } else {
                        ApplicabilityType.METHOD_RETURN_TYPE
                    },
                    methodInfo?.returnInfo, false, ReturnTypeSelector.INSTANCE
                )

                // The return type must be present; !! throws NullPointerException for a member
                // without one.
                val returnType = descriptor.returnType!!
                val matcher = EnhancedTypeMatcher.INSTANCE
                // The enhancement marker is attached when the return, receiver or any parameter
                // type contains something EnhancedTypeMatcher matches, even if no type was
                // replaced.
                val enhancementData =
                    if (TutorialHost.contains(returnType, matcher, null) ||
                        descriptor.extensionReceiverParameter?.type
                            ?.let { TutorialHost.contains(it, matcher, null) } == true ||
                        descriptor.valueParameters.any {
                            TutorialHost.contains((it as VariableImpl).type, matcher, null)
                        }
                    ) {
                        Pair(UserDataKeys.ENHANCEMENT_KEY, EnhancementMarker())
                    } else {
                        null
                    }

                // nothing changed, the member is kept as it is
                if (receiverTypeEnhancement == null && returnTypeEnhancement == null &&
                    valueParameterEnhancements.all { it == null } && enhancementData == null
                ) {
                    return@enhance
                }

                // Types without an enhancement fall back to the member's current ones, so
                // withEnhancedTypes always gets a complete signature.
                val receiverType = receiverTypeEnhancement ?: descriptor.extensionReceiverParameter?.type
                val parameterTypes = valueParameterEnhancements.mapIndexed { index, enhanced ->
                    enhanced ?: (descriptor.valueParameters[index] as VariableImpl).type
                }
                val enhancedReturnType = returnTypeEnhancement ?: descriptor.returnType!!
                member = descriptor.withEnhancedTypes(
                    receiverType, parameterTypes, enhancedReturnType, enhancementData
                ) as AccountJobTask
            }
            // Each input is added exactly once, either rebuilt or as it came in.
            result.add(member)
        }
        return result
    }

    /**
     * Evicts every pooled connection that carries no calls and leaves busy ones in place; once the
     * pool is empty, its pending cleanup tasks are cancelled.
     */
    fun closeConnections() {
        val holder = holder as FragmentStateHelper
        val i = holder.connections.iterator()
        while (i.hasNext()) {
            val connection = i.next()
            // The idle check, the noNewExchanges flag and the removal happen under the
            // connection's lock so no call can start on it in between; the socket is closed after
            // the lock is released.
            val socketToClose = synchronized(connection) {
                if (connection.calls.isNotEmpty()) {
                    return@synchronized null
                }
                connection.noNewExchanges = true
                i.remove()
                // An idle pooled connection must have a socket; !! throws otherwise.
                connection.socket!!
            }
            if (socketToClose != null) {
                ConnectionCloser.closeQuietly(socketToClose)
            }
        }
        if (holder.connections.isEmpty()) {
            holder.cleanupQueue.cancelAll()
        }
    }

    /**
     * Counts the latch down whether the task succeeded, failed or was cancelled; the outcome is
     * not examined.
     */
    override fun onComplete(task: Task<*>?) {
        val holder = holder as CountDownLatch
        holder.countDown()
    }

    /**
     * getResult rethrows an IOException failure as is; the bundle, possibly null, goes to the
     * RpcClient for processing.
     */
    override fun parseTaskResult(task: Task<*>): Any? {
        val holder = holder as RpcClient

        val response = task.getResult(
            IOException::class.java
        ) as Bundle?
        return holder.processResponse(response)
    }

    companion object {
        /**
         * Each factory rejects a null listener and a null looper or executor with
         * NullPointerException before building the holder.
         */
        @JvmStatic
        fun listenerHolderOnLooper(looper: Looper?, listener: Any?, listenerType: String?): BaseHandler2 {
            if (listener == null) {
                throw NullPointerException("Listener must not be null")
            }
            if (looper == null) {
                throw NullPointerException("Looper must not be null")
            }
            return BaseHandler2(looper, listener, listenerType)
        }

        @JvmStatic
        fun listenerHolderOnExecutor(listener: Any?, listenerType: String?, executor: Executor?): BaseHandler2 {
            if (listener == null) {
                throw NullPointerException("Listener must not be null")
            }
            if (executor == null) {
                throw NullPointerException("Executor must not be null")
            }
            return BaseHandler2(listener, listenerType, executor)
        }

        @JvmStatic
        fun listenerKey(listener: Any?, listenerType: String?): ListenerKey {
            if (listener == null) {
                throw NullPointerException("Listener must not be null")
            }
            // The listener type is passed with its message to w_2.m before the key is built.
            com.google.crypto.tink.internal.w_2.m("Listener type must not be empty", listenerType)
            return ListenerKey(listener, listenerType)
        }

        /**
         * Example: capacity 6 builds a pool holder with 5 and 5 minutes through
         * createLimitedHolder; other values fall to VideoStatus.
         */
        private fun createHolder(capacity: Int): Any = when (capacity) {
            2 -> w_2(s1_2.z)
            3 -> p_2()
            6 -> createLimitedHolder(
                5,
                5,
                TimeUnit.MINUTES
            )
            else -> VideoStatus()
        }

        /**
         * The let only passes control through; the pool holder always uses AppUtils.DEFAULT with
         * the given capacity, timeout and unit.
         */
        private fun createLimitedHolder(
            capacity: Int,
            timeout: Long,
            timeUnit: TimeUnit
        ): Any = timeUnit.let {
            FragmentStateHelper(
                AppUtils.DEFAULT,
                capacity,
                timeout,
                timeUnit
            )
        }
    }
}
