/*
 * Collects unrelated static helpers alongside a few abstract operations that subclasses implement
 * on a future and its waiter nodes. The helpers read Kotlin metadata types (an inline value first,
 * else an id resolved through a TypeTable), strip nullability from Kotlin types and wrap Java
 * annotations for reflection. Two composables draw a dropdown popup and a clickable surface using
 * the Compose change-flag scheme, while others blend colors in linear light, measure styled text,
 * edit arrays and load drawables with a compat-first fallback. Soft gating combines remote config
 * access levels with a once-a-day date kept per member in preferences. Seeker profile requests all
 * funnel through the one overload that builds the request, and y is the only method here that
 * writes the shared flag b, and only to false.
 */
package com.bumptech.glide;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;
import android.view.View;

import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import androidx.compose.ui.graphics.AndroidPath;
import graphics.PictureCallback;

import kotlin.reflect.jvm.internal.impl.types.SimpleType;
import kotlin.reflect.jvm.internal.impl.types.AbbreviatedType;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.types.SpecialTypesKt;
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor;
import kotlin.reflect.jvm.internal.impl.types.IntersectionTypeConstructor;
import kotlin.reflect.jvm.internal.impl.types.TypeUtils;

import material.DropdownContent;
import material.DropdownRestart;
import material.ProvidedValues;
import material.SurfaceDefaults;
import material.SurfaceRestart;
import material.Surfaces;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import io.sentry.instrumentation.file.SentryFileOutputStream;
import java.lang.annotation.Annotation;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashSet;
import java.util.Locale;

import androidx.compose.ui.window.PopupProperties;
import androidx.compose.ui.window.AndroidPopup_androidKt;
import androidx.compose.ui.window.SecureFlagPolicy;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import app.db.AppComponentHolder;
import app.db.DialogHelper;
import db.Offsets;
import app.remoteconfig.PermissionState;
import app.remoteconfig.RemoteConfigManager;
import app.member.SessionState;
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt;
import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.name.FqName;
import app.resources.CareBaseApplication;
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectClassUtilKt;
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaAnnotation;
import kotlin.reflect.jvm.internal.impl.builtins.CompanionObjectMapping;
import concurrent.Edge;
import androidx.concurrent.futures.AbstractResolvableFuture;
import concurrent.Node;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.CoroutineContext;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import foundation.StateUpdater;
import kotlin.Function;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.TypeTable;
import kotlin.reflect.jvm.internal.impl.types.DefinitelyNotNullType;
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils;
import androidx.savedstate.R;
import androidx.savedstate.SavedStateRegistryOwner;
import savedstate.ViewTreeLookups;
import kotlin.sequences.SequencesKt;
import kotlin.sequences.SequencesKt;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Density;
import util.UiHelpers;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.animation.core.MutableTransitionState;

import androidx.compose.ui.graphics.Shape;

public abstract class d_2
{
	public static Thread a;
	/**
	 * Read and cleared by y: once the compat drawable loader throws NoClassDefFoundError this
	 * becomes false and every later y call goes straight to ResourcesCompat; volatile so other
	 * threads see the switch.
	 */
	public static volatile boolean b = true;

	/** The drawable of the given resource, in the context's theme. */
	public static Drawable getDrawable(Context context, int resId)
	{
		return androidx.core.content.ContextCompat.getDrawable(context, resId);
	}

	/**
	 * Only rejects a null message, since checkNotNullParameter throws; a non-null message has no
	 * effect.
	 */
	public static final void A(String message)
	{
		Intrinsics.checkNotNullParameter(message, "message");
	}

	/**
	 * Extracts the 5-bit field that starts at bit endBit, giving 0 to 31; for i = 864 and endBit =
	 * 5, 864 >> 5 is 27 and 27 & 31 is 27.
	 */
	public static final int B(int i, int endBit)
	{
		return (i >> endBit) & 31;
	}

	/**
	 * True only for a companion object whose outer class id is in CompanionObjectMapping's class ids. A null
	 * class id never matches.
	 */
	public static final boolean C(ClassDescriptor classDescriptor)
	{
		java.util.Set names = CompanionObjectMapping.INSTANCE.getClassIds();
		if (DescriptorUtils.isCompanionObject(classDescriptor))
		{
			java.util.Set names1 = CompanionObjectMapping.INSTANCE.getClassIds();
			ClassId classId = DescriptorUtilsKt.getClassId(classDescriptor);

			if (CollectionsKt.contains(names1, classId != null ? classId.getOuterClassId() : null))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Abstract operations on a future and its waiter nodes; subclasses supply them and callers
	 * reach them through an instance.
	 */
	public abstract void J(Node node, Thread thread);

	public abstract void I(Node node, Node node2);

	public abstract boolean j(AbstractResolvableFuture graph, Edge edge, Edge edge2);

	public abstract boolean k(AbstractResolvableFuture graph, Object obj, Object node2);

	public abstract boolean l(AbstractResolvableFuture graph, Node node, Node node2);

	/**
	 * Asks for the paying family's details (seeker/profile by member id) and hands them to the
	 * payment form's call (null when refused).
	 */
	public static void getSeekerProfile(long recipientId, network.CareRequestGroup group, api.ApiCall call)
	{
		// Adapts the payment form's call into a response callback and reuses the overload below,
		// so the endpoint and parameter name are set only there.
		getSeekerProfile(recipientId, group, new callbacks.ResponseCallbackAdapter(call, 10));
	}

	/** The same request for the SMS opt-in screen: the family's details go to the given callback. */
	public static void getSeekerProfile(long recipientId, network.CareRequestGroup group, app.attribute.result.ResponseCallback callback)
	{
		// The member id goes out as the long parameter seekerId; the request executes in the given
		// group and its result reaches callback.
		utils.CommonUtils.newLongParamRequest("seeker/profile", 1, recipientId, "seekerId").execute(group, callback);
	}

	public static boolean D(boolean isLogin)
	{
		// The role decides which pair of remote config keys is read and isLogin picks within it;
		// for a provider with isLogin false the key is provider_canUseApp.
		boolean seeker = ((SessionState) SessionState.getInstance()).isSeeker();
		boolean isSoftGenActive = false;
		if (seeker)
		{
			PermissionState state = RemoteConfigManager.getInstance().getAccessLevel(isLogin ? "seeker_canLogin" : "seeker_canUseApp");
			// Soft gating is active only for SOFT_ALLOWED and only if z reports the prompt has not
			// been recorded for today; any other access level, or a prompt already recorded today,
			// leaves the result false.
			if (state == PermissionState.SOFT_ALLOWED && !z())
			{
				isSoftGenActive = true;
			}
		}
		else
		{
			PermissionState state = RemoteConfigManager.getInstance().getAccessLevel(isLogin ? "provider_canLogin" : "provider_canUseApp");
			if (state == PermissionState.SOFT_ALLOWED && !z())
			{
				isSoftGenActive = true;
			}
		}

		return isSoftGenActive;
	}

	public static final SimpleType E(SimpleType typeIntersection, boolean isFlexible)
	{
		SimpleType this_ = typeIntersection;
		Intrinsics.checkNotNullParameter(this_, "<this>");
		// First asks for a definitely-not-null form; when that yields null, F tries to strip
		// nullability from intersection members, and as a last resort the type is simply marked
		// non-nullable.
		SimpleType expansion = DefinitelyNotNullType.Companion.makeDefinitelyNotNull(this_, isFlexible, false);
		if (expansion == null)
		{
			expansion = F(this_);
			if (expansion == null)
			{
				expansion = this_.makeNullableAsSpecified(false);
			}
		}

		return expansion;
	}

	// Rebuilds an intersection type with its nullable members expanded; null when nothing changed.
	public static final SimpleType F(KotlinType type)
	{
		IntersectionTypeConstructor intersectionType;
		TypeConstructor classifier = type.getConstructor();
		if (classifier instanceof IntersectionTypeConstructor)
		{
			intersectionType = (IntersectionTypeConstructor) classifier;
		}
		else
		{
			intersectionType = null;
		}

		if (intersectionType == null)
		{
			return null;
		}

		Iterable supertypes = intersectionType.getSupertypes();
		Iterable iterable = supertypes;
		ArrayList collection = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
		boolean changed = false;

		for (KotlinType supertype : (Iterable<KotlinType>) iterable)
		{
			// Each nullable member is swapped for its definitely-not-null or not-null form, and
			// changed records that at least one was.
			if (TypeUtils.isNullableType(supertype))
			{
				changed = true;
				supertype = SpecialTypesKt.makeDefinitelyNotNullOrNotNull(supertype.unwrap(), false);
			}
			collection.add(supertype);
		}

		IntersectionTypeConstructor intersectionInputs = null;
		// With no nullable members nothing is rebuilt and F returns null, which lets E fall back
		// to makeNullableAsSpecified.
		if (changed)
		{
			KotlinType alternative = intersectionType.getAlternativeType();
			if (alternative != null)
			{
				// The alternative type gets the same treatment so it agrees with the members.
				if (TypeUtils.isNullableType(alternative))
				{
					alternative = SpecialTypesKt.makeDefinitelyNotNullOrNotNull(alternative.unwrap(), false);
				}
			}
			collection.isEmpty();
			// The set drops members that became equal after the swap, for example A? and A both
			// turning into A, while keeping their first-seen order.
			LinkedHashSet unique = new LinkedHashSet(collection);
			unique.hashCode();
			IntersectionTypeConstructor newIntersection = new IntersectionTypeConstructor(unique);
			intersectionInputs = newIntersection.setAlternative(alternative);
		}

		if (intersectionInputs == null)
		{
			return null;
		}

		return intersectionInputs.createType();
	}

	public static final ProtoBuf.Type G(ProtoBuf.Type type, TypeTable typeTable)
	{
		Intrinsics.checkNotNullParameter(type, "<this>");
		Intrinsics.checkNotNullParameter(typeTable, "typeTable");
		ProtoBuf.Type result = null;
		// An inline outer type takes precedence over an outer type id, which is resolved through
		// typeTable; with neither present the result is null.
		if (type.hasOuterType())
		{
			ProtoBuf.Type t = type.getOuterType();
			result = t;
		}
		else if (type.hasOuterTypeId())
		{
			ProtoBuf.Type t = typeTable.get(type.getOuterTypeId());
			result = t;
		}

		return result;
	}

	public static CoroutineContext H(CoroutineContext context, CoroutineContext context1)
	{
		// Adding the empty context changes nothing, so context is returned as is; otherwise plus
		// merges them, with elements of context1 replacing those of context under the same key.
		Intrinsics.checkNotNullParameter(context1, "context");
		if (context1 == EmptyCoroutineContext.INSTANCE)
		{
			return context;
		}

		return context.plus(context1);
	}

	public static final ProtoBuf.Type K(ProtoBuf.Function function, TypeTable typeTable)
	{
		Intrinsics.checkNotNullParameter(function, "<this>");
		Intrinsics.checkNotNullParameter(typeTable, "typeTable");
		ProtoBuf.Type result = null;
		// Same precedence as G for the receiver: inline type first, then the id through typeTable,
		// else null for a function without a receiver.
		if (function.hasReceiverType())
		{
			ProtoBuf.Type t = function.getReceiverType();
			result = t;
		}
		else if (function.hasReceiverTypeId())
		{
			ProtoBuf.Type t = typeTable.get(function.getReceiverTypeId());
			result = t;
		}

		return result;
	}

	public static final ProtoBuf.Type L(ProtoBuf.Function function, TypeTable typeTable)
	{
		Intrinsics.checkNotNullParameter(function, "<this>");
		Intrinsics.checkNotNullParameter(typeTable, "typeTable");
		ProtoBuf.Type returnType;

		// A return type is required: inline first, then the id through typeTable, and a function
		// with neither throws IllegalStateException.
		if (function.hasReturnType())
		{
			returnType = function.getReturnType();
			Intrinsics.checkNotNullExpressionValue(returnType, "returnType");
		}
		else if (function.hasReturnTypeId())
		{
			returnType = typeTable.get(function.getReturnTypeId());
		}
		else
		{
			throw new IllegalStateException("No returnType in ProtoBuf.Function".toString());
		}

		return returnType;
	}

	public static final ProtoBuf.Type M(ProtoBuf.Property property, TypeTable typeTable)
	{
		Intrinsics.checkNotNullParameter(property, "<this>");
		Intrinsics.checkNotNullParameter(typeTable, "typeTable");
		ProtoBuf.Type returnType;

		// Properties follow the same rule as L, throwing when neither form of the return type is
		// present.
		if (property.hasReturnType())
		{
			returnType = property.getReturnType();
			Intrinsics.checkNotNullExpressionValue(returnType, "returnType");
		}
		else if (property.hasReturnTypeId())
		{
			returnType = typeTable.get(property.getReturnTypeId());
		}
		else
		{
			throw new IllegalStateException("No returnType in ProtoBuf.Property".toString());
		}

		return returnType;
	}

	public static final void N(View view, SavedStateRegistryOwner owner)
	{
		Intrinsics.checkNotNullParameter(view, "<this>");
		// Stores owner as a tag under the saved-state owner id on this view only; passing null
		// leaves the tag null.
		view.setTag(R.id.view_tree_saved_state_registry_owner, owner);
	}

	public static final boolean O(SecureFlagPolicy secureFlagPolicy, boolean parentSecure)
	{
		Intrinsics.checkNotNullParameter(secureFlagPolicy, "<this>");
		// SecureOff and SecureOn fix the answer and Inherit copies parentSecure; any other value
		// throws.
		switch (secureFlagPolicy)
		{
		case SecureOff:
			return false;
		case SecureOn:
			return true;
		case Inherit:
			return parentSecure;
		default:
			throw new androidx.fragment.app.y_2(10);
		}
	}

	public static final ProtoBuf.Type P(ProtoBuf.ValueParameter parameter, TypeTable typeTable)
	{
		Intrinsics.checkNotNullParameter(typeTable, "typeTable");
		ProtoBuf.Type type;

		// The parameter's type resolves like L's return type, inline before id, and throws when
		// both are absent.
		if (parameter.hasType())
		{
			type = parameter.getType();
			Intrinsics.checkNotNullExpressionValue(type, "type");
		}
		else if (parameter.hasTypeId())
		{
			type = typeTable.get(parameter.getTypeId());
		}
		else
		{
			throw new IllegalStateException("No type in ProtoBuf.ValueParameter".toString());
		}

		return type;
	}

	public static final SimpleType Q(SimpleType type, SimpleType abbreviatedType)
	{
		Intrinsics.checkNotNullParameter(type, "<this>");
		Intrinsics.checkNotNullParameter(abbreviatedType, "abbreviatedType");
		// A type DialogHelper.isError accepts is returned unwrapped; any other is paired with its
		// abbreviation in a new AbbreviatedType.
		if (DialogHelper.isError(type))
		{
			return type;
		}
		else
		{
			return new AbbreviatedType(type, abbreviatedType);
		}
	}

	public static final void a
		(
			boolean expanded,
			Function0 onDismissRequest,
			Modifier modifier,
			long safeGestures,
			PopupProperties dialogProperties,
			Function content,
			Composer composer,
			int i,
			int i2)
	{
		Function0 onDismissRequest2;
		Modifier modifier2;
		long safeGestures2;
		PopupProperties dialogProperties2;
		Intrinsics.checkNotNullParameter(onDismissRequest, "onDismissRequest");
		Intrinsics.checkNotNullParameter(content, "content");
		ComposerImpl composer2 = (ComposerImpl) composer;
		// The restart group lets the composer rerun this call alone, through the DropdownRestart
		// stored when the group ends.
		composer2.startRestartGroup(-840283139);
		// change flags for this call; i itself is handed on unchanged to the restart block
		int dirty = i;
		// Each parameter owns three bits of the flags, in argument order: expanded 14,
		// onDismissRequest 112, modifier 896, safeGestures 7168, dialogProperties 57344 and
		// content 458752. A parameter marked in i2 as defaulted is set to 6, and one the caller
		// left undetermined is compared with its last value, giving 4 when changed and 2 when not.
		if ((i2 & 1) != 0)
		{
			dirty |= 6;
		}
		else if ((i & 14) == 0)
		{
			dirty |= composer2.changed(expanded) ? 4 : 2;
		}

		if ((i2 & 2) != 0)
		{
			dirty |= 48;
		}
		else if ((i & 112) == 0)
		{
			dirty |= composer2.changed(onDismissRequest) ? 32 : 16;
		}

		if ((i2 & 4) != 0)
		{
			dirty |= 384;
		}
		else if ((i & 896) == 0)
		{
			dirty |= composer2.changed(modifier) ? 256 : 128;
		}

		if ((i2 & 8) != 0)
		{
			dirty |= 3072;
		}
		else if ((i & 7168) == 0)
		{
			dirty |= composer2.changed(safeGestures) ? 2048 : 1024;
		}

		if ((57344 & i) == 0)
		{
			// dialogProperties is compared only when not defaulted; a defaulted one is recorded as
			// unchanged (8192) until its slot is cleared once the default is built.
			dirty |= (i2 & 16) == 0 && composer2.changed(dialogProperties) ? 16384 : 8192;
		}

		if ((i2 & 32) != 0)
		{
			dirty |= 196608;
		}
		else if ((458752 & i) == 0)
		{
			dirty |= composer2.changed(content) ? 131072 : 65536;
		}

		// The mask 374491 keeps bit 0 and part of each slot's bits; equality with 74898, the sum 2
		// + 16 + 128 + 1024 + 8192 + 65536, means all six report unchanged and no forced run, so
		// while the composer is skipping the whole body is skipped and the old values kept.
		if ((374491 & dirty) == 74898 && composer2.getSkipping())
		{
			composer2.skipToGroupEnd();
			dialogProperties2 = dialogProperties;
			modifier2 = modifier;
			onDismissRequest2 = onDismissRequest;
			safeGestures2 = safeGestures;
		}
		else
		{
			composer2.startDefaults();
			// Defaults are computed when bit 0 of i is clear or the composer says earlier defaults
			// are invalid; otherwise the group is skipped and the caller's values stand.
			if ((i & 1) == 0 || composer2.getDefaultsInvalid())
			{
				if ((i2 & 4) != 0)
				{
					modifier = Modifier.Companion;
				}

				if ((i2 & 8) != 0)
				{
					// A defaulted safeGestures is the offset built from (0, 0).
					float zero = 0;
					safeGestures = Offsets.offsetOf(zero, zero);
				}

				if ((i2 & 16) != 0)
				{
					// -57345 is ~57344, so this clears the dialogProperties slot, which then no
					// longer claims the value is unchanged.
					dirty &= -57345;
					// The default popup properties use the Inherit secure policy with every
					// boolean flag true.
					dialogProperties = new PopupProperties(true, true, true, SecureFlagPolicy.Inherit, true, true);
				}
			}
			else
			{
				composer2.skipToGroupEnd();
				if ((i2 & 16) != 0)
				{
					dirty &= -57345;
				}
			}

			composer2.endDefaults();
			composer2.startReplaceableGroup(-492369756);
			Object value = composer2.rememberedValue();
			// The transition state is created once, starting hidden, and remembered; each
			// composition retargets it to expanded.
			if (value == Composer.Companion.getEmpty())
			{
				value = new MutableTransitionState(Boolean.FALSE);
				composer2.updateRememberedValue(value);
			}

			composer2.endReplaceableGroup();
			MutableTransitionState visibleState = (MutableTransitionState) value;
			visibleState.setTargetState(Boolean.valueOf(expanded));
			// The popup stays composed while either state is true, so after expanded turns false
			// it remains until the current state also reaches false.
			if (((Boolean) visibleState.getCurrentState()).booleanValue() || ((Boolean) visibleState.getTargetState()).booleanValue())
			{
				composer2.startReplaceableGroup(-492369756);
				value = composer2.rememberedValue();
				if (value == Composer.Companion.getEmpty())
				{
					// A remembered mutable state starting at PictureCallback.defaultValue, shared
					// by the content lambda and the StateUpdater below.
					value = SnapshotStateKt.mutableStateOf(PictureCallback.defaultValue, SnapshotStateKt.structuralEqualityPolicy());
					composer2.updateRememberedValue(value);
				}

				composer2.endReplaceableGroup();
				MutableState mutableState = (MutableState) value;
				Density density = composer2.consume(CompositionLocalsKt.getLocalDensity());
				composer2.startReplaceableGroup(1157296644);
				// The StateUpdater is rebuilt only when the remembered state object differs from
				// last time or nothing is stored yet.
				boolean equals = composer2.changed(mutableState);
				value = composer2.rememberedValue();
				if (equals || value == Composer.Companion.getEmpty())
				{
					value = new StateUpdater(mutableState, 6);
					composer2.updateRememberedValue(value);
				}

				composer2.endReplaceableGroup();
				Function2 invoker = (Function2) value;
				// Shifting by 6 moves the dialogProperties slot (57344) onto 896, the third slot
				// of Popup, which receives dialogProperties3 third; 3072 fills the fourth slot for
				// the content lambda and dirty & 112 passes onDismissRequest's slot through in
				// second place.
				int i4 = (dirty >> 6) & 896;
				PopupProperties dialogProperties3 = dialogProperties;
				AndroidPopup_androidKt.Popup(new ProvidedValues(safeGestures, density, invoker), onDismissRequest, dialogProperties3, (Function2) f_2.l(composer2, 79632374, new DropdownContent(visibleState, mutableState, modifier, content, dirty, 0)), composer2, i4 | 3072 | (dirty & 112), 0);
			}
			safeGestures2 = safeGestures;
			dialogProperties2 = dialogProperties;
			modifier2 = modifier;
			onDismissRequest2 = onDismissRequest;
		}

		ScopeUpdateScope recomposeScope = composer2.endRestartGroup();
		// A scope comes back only when recomposition can reach this group; DropdownRestart keeps
		// the resolved arguments with the original i and i2, so a rerun repeats the same default
		// handling.
		if (recomposeScope != null)
		{
			recomposeScope.updateScope(new DropdownRestart(expanded, onDismissRequest2, modifier2, safeGestures2, dialogProperties2, content, i, i2));
		}
	}

	public static final void b
		(
			Function0 onClick,
			Modifier modifier,
			boolean enabled,
			Shape shape,
			MutableInteractionSource interactionSource,
			Function content,
			Composer composer,
			int i,
			int i2)
	{
		Function0 onClick2;
		Modifier modifier2;
		boolean enabled2;
		Shape shape2;
		MutableInteractionSource interactionSource2;
		Intrinsics.checkNotNullParameter(onClick, "onClick");
		Intrinsics.checkNotNullParameter(content, "content");
		ComposerImpl composer2 = (ComposerImpl) composer;
		composer2.startRestartGroup(-1988562892);
		// change flags for this call; i itself is handed on unchanged to the restart block
		int dirty = i;
		// Uses the same three-bit slots as a: onClick 14, modifier 112, enabled 896, shape 7168,
		// interactionSource 57344, content 458752.
		if ((i2 & 1) != 0)
		{
			dirty |= 6;
		}
		else if ((i & 14) == 0)
		{
			dirty |= composer2.changed(onClick) ? 4 : 2;
		}

		if ((i2 & 2) != 0)
		{
			dirty |= 48;
		}
		else if ((i & 112) == 0)
		{
			dirty |= composer2.changed(modifier) ? 32 : 16;
		}

		if ((i2 & 4) != 0)
		{
			dirty |= 384;
		}
		else if ((i & 896) == 0)
		{
			dirty |= composer2.changed(enabled) ? 256 : 128;
		}

		if ((i2 & 8) != 0)
		{
			dirty |= 3072;
		}
		else if ((i & 7168) == 0)
		{
			dirty |= composer2.changed(shape) ? 2048 : 1024;
		}

		if ((i2 & 16) != 0)
		{
			dirty |= 24576;
		}
		else if ((57344 & i) == 0)
		{
			dirty |= composer2.changed(interactionSource) ? 16384 : 8192;
		}

		if ((i2 & 32) != 0)
		{
			dirty |= 196608;
		}
		else if ((458752 & i) == 0)
		{
			dirty |= composer2.changed(content) ? 131072 : 65536;
		}

		// Same skip test as in a: all six slots unchanged and no forced run lets a skipping
		// composer leave the body out.
		if ((374491 & dirty) == 74898 && composer2.getSkipping())
		{
			composer2.skipToGroupEnd();
			shape2 = shape;
			onClick2 = onClick;
			modifier2 = modifier;
			enabled2 = enabled;
			interactionSource2 = interactionSource;
		}
		else
		{
			// Unlike a there is no startDefaults block, so defaults are applied on every run that
			// is not skipped: an empty Modifier, enabled true, SurfaceDefaults.shape and a
			// remembered interaction source.
			if ((i2 & 2) != 0)
			{
				modifier = Modifier.Companion;
			}

			if ((i2 & 4) != 0)
			{
				enabled = true;
			}

			if ((i2 & 8) != 0)
			{
				shape = SurfaceDefaults.shape;
			}

			if ((i2 & 16) != 0)
			{
				composer2.startReplaceableGroup(-492369756);
				Object value = composer2.rememberedValue();
				// The created source is stored with updateRememberedValue, so the same one is
				// kept across recompositions that use the default.
				if (value == Composer.Companion.getEmpty())
				{
					value = UiHelpers.createInteractionSource(composer2);
					composer2.updateRememberedValue(value);
				}

				composer2.endReplaceableGroup();
				interactionSource = (MutableInteractionSource) value;
			}

			shape2 = shape;
			onClick2 = onClick;
			modifier2 = modifier;
			enabled2 = enabled;
			interactionSource2 = interactionSource;
			// Every slot is passed at the same position since surface takes the arguments in this
			// order; bit 0 of dirty is not passed on.
			Surfaces.surface(onClick, modifier, enabled, shape, interactionSource, (Function2) content, composer2, (dirty & 14) | (dirty & 112) | (dirty & 896) | (dirty & 7168) | (57344 & dirty) | (458752 & dirty), 0);
		}

		ScopeUpdateScope recomposeScope = composer2.endRestartGroup();
		if (recomposeScope != null)
		{
			recomposeScope.updateScope(new SurfaceRestart(onClick2, modifier2, enabled2, shape2, interactionSource2, content, i, i2, 0));
		}
	}

	// sRGB component to linear light
	public static float c(float component)
	{
		// Below 0.04045 the curve is linear, so 0.02 gives about 0.00155; above it the power 2.4
		// branch applies, so 0.5 gives ((0.5 + 0.055) / 1.055)^2.4, about 0.214.
		if (component <= 0.04045f)
		{
			return component / 12.92f;
		}
		else
		{
			return (float) Math.pow((component + 0.055f) / 1.055f, 2.4000000953674316);
		}
	}

	// linear light to sRGB component
	public static float d(float component)
	{
		// Inverse of c with the matching threshold 0.0031308 and exponent 1/2.4; 0.214 maps back
		// to about 0.5, so c followed by d round-trips a component.
		if (component <= 0.0031308f)
		{
			return component * 12.92f;
		}
		else
		{
			return (float) (1.0549999475479126 * Math.pow(component, 0.4166666567325592) - 0.054999999701976776);
		}
	}

	public static final AndroidPath e()
	{
		return new AndroidPath(new Path());
	}

	public static final long f(boolean value, float int2Bits)
	{
		// The float's raw bits go in the high 32 bits and the boolean as 0 or 1 in the low 32;
		// true with 1.0f gives 0x3F80000000000001. A negative float's sign extension is shifted
		// out, so the high word is exact.
		long boolAsLong = value ? 1L : 0L;
		long floatBits = (long) Float.floatToIntBits(int2Bits);
		return floatBits << 32 | boolAsLong & 0xffffffffL;
	}

	public static final Object[] g(Object[] objects, int position, Object value1, Object value2)
	{
		// Inserts value1 and value2 before index position in a new array two longer; [A, B, C]
		// with position 1 becomes [A, value1, value2, B, C]. position must lie in 0..length or the
		// copy throws.
		Object[] result = new Object[objects.length + 2];
		ArraysKt.copyInto(objects, result, 0, 0, position);
		ArraysKt.copyInto(objects, result, position + 2, position, objects.length);
		result[position] = value1;
		result[position + 1] = value2;
		return result;
	}

	public static final Object[] h(int index, Object[] objects)
	{
		// Removes the pair at index and index + 1 into a new array two shorter; [A, B, C, D] with
		// index 1 becomes [A, D]. Needs index + 2 <= length.
		Object[] destination = new Object[objects.length - 2];
		ArraysKt.copyInto(objects, destination, 0, 0, index);
		ArraysKt.copyInto(objects, destination, index, index + 2, objects.length);
		return destination;
	}

	public static final Object[] i(int index, Object[] objects)
	{
		// Removes the single element at index; [A, B, C] with index 1 becomes [A, C]. An empty
		// array makes the size -1 and throws NegativeArraySizeException.
		Object[] destination = new Object[objects.length - 1];
		ArraysKt.copyInto(objects, destination, 0, 0, index);
		ArraysKt.copyInto(objects, destination, index, index + 1, objects.length);
		return destination;
	}

	public static void m(Closeable closeable)
	{
		// Null is ignored and an IOException from close is swallowed; other exceptions still
		// propagate.
		if (closeable != null)
		{
			try
			{
				closeable.close();
			}
			catch (IOException ignored)
			{
			}
		}
	}

	public static FileOutputStream n(FileOutputStream fileOutputStream, File file)
	{
		try
		{
			// Any throwable from the factory, including a checked IOException, is rethrown
			// unchanged through sneakyThrow, so callers need not declare it.
			return SentryFileOutputStream.Factory.create(fileOutputStream, file);
		}
		catch (Throwable throwable)
		{
			throw sneakyThrow(throwable);
		}
	}

	public static FileOutputStream o(FileOutputStream fileOutputStream, File file, boolean append)
	{
		try
		{
			// Same as n, with append passed to the factory.
			return SentryFileOutputStream.Factory.create(fileOutputStream, file, append);
		}
		catch (Throwable throwable)
		{
			throw sneakyThrow(throwable);
		}
	}

	public static final void p(String message)
	{
		// Like A, only a null message has an effect: checkNotNullParameter throws.
		Intrinsics.checkNotNullParameter(message, "message");
	}

	public static final void q(String message)
	{
		Intrinsics.checkNotNullParameter(message, "message");
	}

	public static boolean r(Object obj, Object constraintBaseline)
	{
		// Null-safe equality: identical references, including two nulls, match; a null obj with a
		// non-null other does not; otherwise obj.equals decides.
		if (obj == constraintBaseline)
		{
			return true;
		}
		if ((obj != null) && obj.equals(constraintBaseline))
		{
			return true;
		}
		return false;
	}

	public static int s(int from, float fraction, int to)
	{
		int i = 0;
		// Equal colors are returned unchanged without any conversion.
		if (from == to)
		{
			i = from;
		}
		else
		{
			// Colors are packed ARGB; alpha is blended as a plain 0..1 value while red, green and
			// blue are decoded with c into linear light, blended with UiHelpers.lerp at fraction
			// and re-encoded with d. A channel of 128 becomes 128 / 255 = 0.502, about 0.216 in
			// linear light.
			float fromAlpha = ((from >> 24) & 255) / 255.0f;
			float fromR = c(((from >> 16) & 255) / 255.0f);
			float fromG = c(((from >> 8) & 255) / 255.0f);
			float fromB = c((from & 255) / 255.0f);
			float toR = c(((to >> 16) & 255) / 255.0f);
			float toG = c(((to >> 8) & 255) / 255.0f);
			float toB = c((to & 255) / 255.0f);
			float alpha = UiHelpers.lerp((((to >> 24) & 255) / 255.0f), fromAlpha, fraction, fromAlpha);
			float r = UiHelpers.lerp(toR, fromR, fraction, fromR);
			float g = UiHelpers.lerp(toG, fromG, fraction, fromG);
			float b = UiHelpers.lerp(toB, fromB, fraction, fromB);
			float alpha255 = alpha * 255.0f;
			float r255 = d(r) * 255.0f;
			float g255 = d(g) * 255.0f;
			float b255 = d(b) * 255.0f;
			// Math.round gives the nearest integer, so 127.6 becomes 128, before each channel is
			// shifted back into its byte.
			int linearAlpha = Math.round(alpha255);
			int linearRed = Math.round(r255);
			int linearGreen = Math.round(g255);
			int linearBlue = Math.round(b255);
			return (linearAlpha << 24) | (linearRed << 16) | (linearGreen << 8) | linearBlue;
		}
		return i;
	}

	public static final void t(Paint paint, CharSequence charSequence, int start, int end, Rect bounds)
	{
		// From API 29 Paint.getTextBounds accepts a CharSequence directly; older levels only take
		// a String, so the text is converted first and the indices keep their meaning.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
		{
			paint.getTextBounds(charSequence, start, end, bounds);
		}
		else
		{
			String visibleString = charSequence.toString();
			paint.getTextBounds(visibleString, start, end, bounds);
		}
	}

	public static final ReflectJavaAnnotation u(Annotation[] annotationArr, FqName fqName)
	{
		Annotation annotation;

		ReflectJavaAnnotation annotationValue = null;
		Intrinsics.checkNotNullParameter(annotationArr, "<this>");
		Intrinsics.checkNotNullParameter(fqName, "fqName");
		// Linear scan for the first annotation whose class id, as a fully qualified name, equals
		// fqName; later duplicates are ignored.
		int i = 0;
		int length = annotationArr.length;
		while (true)
		{
			if (i < length)
			{
				annotation = annotationArr[i];
				if (!Intrinsics.areEqual(ReflectClassUtilKt.getClassId(kotlin.jvm.JvmClassMappingKt.getJavaClass(kotlin.jvm.JvmClassMappingKt.getAnnotationClass(annotation))).asSingleFqName(), fqName))
				{
					i++;
				}
				else
				{
					break;
				}
			}
			else
			{
				annotation = null;
				break;
			}
		}

		// A match is wrapped in ReflectJavaAnnotation; with no match, or an empty array, the
		// result is null.
		if (annotation != null)
		{
			ReflectJavaAnnotation annotationValue2 = new ReflectJavaAnnotation(annotation);
			annotationValue = annotationValue2;
		}
		return annotationValue;
	}

	public static final SavedStateRegistryOwner v(View startView)
	{
		Intrinsics.checkNotNullParameter(startView, "<this>");
		// Walks from startView through the chain ViewTreeLookups.parentOf produces, maps each view
		// with ownerOf, drops nulls and takes the first; null when the chain runs out without an
		// owner.
		return (SavedStateRegistryOwner) SequencesKt.firstOrNull(SequencesKt.mapNotNull(SequencesKt.generateSequence(startView, ViewTreeLookups.parentOf), ViewTreeLookups.ownerOf));
	}

	public static final ArrayList w(Annotation[] annotationArr)
	{
		Intrinsics.checkNotNullParameter(annotationArr, "<this>");
		// Every annotation is wrapped, in array order; an empty array gives an empty list.
		ArrayList destination = new ArrayList(annotationArr.length);
		for (Annotation annotation : annotationArr)
		{
			ReflectJavaAnnotation annotationValue = new ReflectJavaAnnotation(annotation);
			destination.add(annotationValue);
		}
		return destination;
	}

	public static final Rect x(final TextPaint textPaint, final CharSequence text, int start, int end)
	{
		if (text instanceof Spanned)
		{
			Spanned spanned = (Spanned) text;
			// Starting the search at start - 1 lets a span that begins exactly at start count as a
			// transition; when the first transition is end, no metric span changes inside the
			// range and one plain measurement is enough.
			int transition = spanned.nextSpanTransition(start - 1, end, MetricAffectingSpan.class);
			if (transition != end)
			{
				Rect accumulatedRect = new Rect();
				Rect partialRect = new Rect();
				TextPaint tempPaint = new TextPaint();

				int runStart = start;
				while (runStart < end)
				{
					int runEnd = spanned.nextSpanTransition(runStart, end, MetricAffectingSpan.class);
					MetricAffectingSpan[] spans = spanned.getSpans(runStart, runEnd, MetricAffectingSpan.class);

					// The scratch paint is reset from textPaint before each run so one run's spans
					// do not leak into the next; empty spans are skipped.
					tempPaint.set(textPaint);
					Intrinsics.checkNotNullExpressionValue(spans, "spans");
					for (MetricAffectingSpan span : spans)
					{
						if (spanned.getSpanStart(span) != spanned.getSpanEnd(span))
						{
							span.updateMeasureState(tempPaint);
						}
					}

					t(tempPaint, text, runStart, runEnd, partialRect);

					// Runs are laid side by side: widths add to right, top takes the minimum and
					// bottom the maximum. The rectangle starts at all zeros, so left stays 0 and
					// the top and bottom always include 0; runs 30 and 20 wide give right = 50.
					int currentRight = accumulatedRect.right;
					int widthDelta = partialRect.width();
					accumulatedRect.right = currentRight + widthDelta;
					int newTop = Math.min(accumulatedRect.top, partialRect.top);
					accumulatedRect.top = newTop;
					int newBottom = Math.max(accumulatedRect.bottom, partialRect.bottom);
					accumulatedRect.bottom = newBottom;

					runStart = runEnd;
				}

				return accumulatedRect;
			}
		}

		// Plain text, or styling with no metric span transition inside the range, is measured once
		// with the given paint.
		Rect fallbackRect = new Rect();
		t(textPaint, text, start, end, fallbackRect);
		return fallbackRect;
	}

	public static Drawable y(Context context, Context superContext, int resId, Resources.Theme theme)
	{
		try
		{
			// The compat loader is tried only while b holds; superContext is wrapped with theme
			// when one is given so the drawable resolves against it.
			if (b)
			{
				Context ctx = superContext;
				if (theme != null)
				{
					ctx = new ContextThemeWrapper(superContext, theme);
				}
				return AppComponentHolder.loadDrawable(ctx, resId);
			}
		}
		catch (NoClassDefFoundError noClassDefFoundError)
		{
			// the compat loader is not available; use the framework one from now on
			b = false;
		}
		catch (IllegalStateException e)
		{
			// An IllegalStateException is retried with ContextCompat only when the two contexts
			// belong to different packages; for the same package it is rethrown.
			if (!context.getPackageName().equals(superContext.getPackageName()))
			{
				return ContextCompat.getDrawable(superContext, resId);
			}
			throw e;
		}
		catch (Resources.NotFoundException e)
		{

		}

		// A missing resource, or an unavailable compat loader, ends here: ResourcesCompat loads
		// from superContext with the given theme, or superContext's own theme when none is given.
		Resources.Theme themeDefault = theme == null ? superContext.getTheme() : theme;
		return ResourcesCompat.getDrawable(superContext.getResources(), resId, themeDefault);
	}

	public static boolean z()
	{
		SharedPreferences sharedPreferences = CareBaseApplication.getPreferences();
		Calendar calendar = Calendar.getInstance();
		// Today is formatted as yyyy-MM-dd in the default locale and compared as a string with the
		// stored date, so the check resets at the local date change.
		DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
		sdf.setCalendar(calendar);
		String currentDateandTime = sdf.format(calendar.getTime());

		// The key carries the member id, so each member keeps a separate shown-date; with nothing
		// stored the fallback is a fixed past date, which cannot equal today.
		String oldDate = sharedPreferences.getString("Soft_Gating_Shown_Date" + ((SessionState) SessionState.getInstance()).getMemberId(), "1975-11-11");

		return currentDateandTime.equals(oldDate);
	}

	// Rethrows a checked exception without declaring it.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		// The unchecked cast to T is erased, so thrown leaves as whatever it is; the
		// RuntimeException return type only lets callers write throw sneakyThrow(t) so the
		// compiler sees the path end.
		throw (T) thrown;
	}

	/** The initials of a name: the first letters of its first two words, upper-cased. */
	public static String initials(String name) {
		// Null, empty or blank names give an empty string.
		if (name == null || name.trim().isEmpty()) {
			return "";
		}
		// Splitting the trimmed name on runs of whitespace yields words with no empty entries;
		// only the first two count, so "jo ann lee" gives "JA" and a single word gives one letter.
		String[] words = name.trim().split("\\s+");
		String initials = words[0].substring(0, 1) + (words.length > 1 ? words[1].substring(0, 1) : "");
		return initials.toUpperCase(java.util.Locale.getDefault());
	}

    /** Whether the app's server is reached over plain http (the custom local address), so its web pages are too. */
    public static boolean usesPlainHttp() {
        return config.HostConfig.webUrl().startsWith("http://");
    }

    /** A caregiver asks the families they worked for to recommend them, by the review navigator's request. */
    public static void requestReviews(com.drarivia.member.navigation.ProfileNavigators.ReviewNavigator navigator, android.app.Activity activity,
                         long providerId, String providerUid, String firstName) {
        navigator.requestReviews(activity, providerId, providerUid, firstName);
    }

	/** Opens a caregiver's own bookings through the booking navigator, as the dashboard's booking card asks. */
	public static void openProviderBookings(navigation.BookingNavigator navigator, android.app.Activity activity, int providerId, String uuid, String firstName) {
		navigator.openProviderBookings(activity, providerId, uuid, firstName);
	}
	/**
	 * The same request for the seeker header: the family's profile goes to the handler with OK, or none with ERROR and
	 * the server's message.
	 */
	public static void getSeekerProfile(long seekerId, network.CareRequestGroup group, final com.drarivia.sdk.caremodules.SeekerProfileRequestHandler handler)
	{
		getSeekerProfile(seekerId, group, new app.attribute.result.ResponseCallback() {
			@Override
			public void onResponse(org.json.JSONObject content, app.attribute.result.ServerStatus severity, String title, String message)
			{
				// Only an OK response is parsed, its data object becoming the profile; any other
				// severity leaves profile null and passes the server's message on.
				com.drarivia.sdk.caremodules.SeekerProfile profile = null;
				if (severity == app.attribute.result.ServerStatus.OK)
				{
					try
					{
						profile = new com.drarivia.sdk.caremodules.SeekerProfile(content.getJSONObject("data"));
					}
					catch (org.json.JSONException e)
					{
						// A data object that fails to parse leaves profile null and replaces the
						// message with the parse error.
						message = e.getMessage();
					}
				}
				// The status follows whether a profile was built, not the severity alone, so an OK
				// response with unusable data reports ERROR.
				handler.requestCompleted(profile, profile != null ? status.ResponseStatus.OK : status.ResponseStatus.ERROR, message);
			}
		});
	}
}
