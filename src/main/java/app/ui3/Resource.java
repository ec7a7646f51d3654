/*
 * Collects unrelated static helpers and a few interface implementations on one class that has no
 * instance fields. The static helpers cover small geometry math, opening an instrumented HTTP GET
 * connection, and deleting text around a collapsed cursor so that emoji spans are removed whole.
 * They also run a block inside a Compose snapshot with an observer, and build a dialog, two custom
 * toasts and a deep-link launch intent from an activity. The instance methods serve file-backed
 * loading, where openData hands out a ParcelFileDescriptor that closeData must later close, plus
 * listener, payload and reflection hooks. The only shared mutable state is the static cache of
 * View's flags field.
 */
package app.ui3;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.text.Editable;
import android.text.Selection;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputConnection;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.emoji2.text.s_2;
import androidx.emoji2.text.EmojiSpan;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import api.ResponseHandler;

import callback.ResourceCallback;

import kotlin.jvm.internal.Intrinsics;

import codec.Encoder;
import codec.Payload;

import com.drarivia.common.media.photoselect.CameraRollActivity;
import com.drarivia.embedded.ui.main.WebEmbeddedActivity;
import com.drarivia.patternlib.hoopla.Avatar;
import com.drarivia.patternlib.AutoCompleteTextDialog;
import com.drarivia.testharness.hoopla.HooplaToastActivity;
import com.google.android.gms.tasks.Task;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import connection.ConnectionHolder;

import decoding.Decoder;

import app.ui.util.SpacingConstants;

import app.base.BaseActivity;

import app.attribute.ToastEventHandler;

import fetch.DataFetcher;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;

import app.ui.AvatarLoadCallback;
import app.ui.LinkSpan;
import app.ui.RoundedSelectionDrawable;
import app.ui.ToastConfig;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;

import location.internal.GeofencingClientProxy;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.location.LocationServices;

import net.ConnectionWrapper;

import app.embedded.ui.OnboardingStep;

import permission.PermissionRequest;

import request.FetchRequest;

import app.res.DismissAnimationListener;

import app.ui.resources.AdditionalSelectorsTag;
import app.ui.resources.ColorIds;
import app.ui.resources.LayoutIds;
import app.ui.resources.StringRes2;
import app.ui.resources.ViewIds;

import androidx.compose.runtime.snapshots.GlobalSnapshot;
import androidx.compose.runtime.snapshots.Snapshot;
import androidx.compose.runtime.snapshots.TransparentObserverMutableSnapshot;

import app.resources2.StringIds;

import kotlin.text.StringsKt;

import tutorial.TutorialHost;

import video.AddVideoViewModel;
import video.CallFactory;

public class Resource implements AddVideoViewModel, DataFetcher,
        Encoder,
        ResponseHandler,
        Decoder,
        TutorialHost,
        com.bumptech.glide.manager.Lifecycle {

    /**
     * Two shared instances. The class has no instance fields, so they behave the same and differ
     * only by identity.
     */
    public static final Resource primary = new Resource();
    public static final Resource secondary = new Resource();

    /**
     * The CallFactory argument is ignored, so this builds the same object as the no-argument
     * constructor.
     */
    public Resource(CallFactory callFactory) {}

    public Resource() {}

    // Shoelace formula for the triangle given as x1, y1, x2, y2, x3, y3.
    public static float triangleArea(float[] ps) {
        // Needs at least six entries, or an ArrayIndexOutOfBoundsException is thrown. Example:
        // (0,0), (4,0), (0,3) gives (12 + 0 + 0 - 0 - 0 - 0) * 0.5 = 6.
        float x1 = ps[0], y1 = ps[1];
        float x2 = ps[2], y2 = ps[3];
        float x3 = ps[4], y3 = ps[5];
        float area = (x2 * y3 + (y1 * x3 + x1 * y2) - y2 * x3 - y1 * x2 - x1 * y3) * 0.5F;
        // The signed area is negative for clockwise vertex order, so it is negated to return the
        // magnitude.
        return area < 0.0F ? -area : area;
    }

    /**
     * Boxes x as a Double and evaluates both functions at it. Each must return a Number or a
     * ClassCastException is thrown. The tolerance is absolute and inclusive: results 1.0 and
     * 1.0009 compare equal, while 1.0 and 1.002 do not.
     */
    public static boolean approximatelyEqualAt(double x, Function1 f, Function1 g) {
        return Math.abs(((Number) f.invoke(Double.valueOf(x))).doubleValue()
                - ((Number) g.invoke(Double.valueOf(x))).doubleValue()) <= 0.001;
    }

    /**
     * Determinant of the matrix [[a, b], [c, d]]. For example, a=1, b=2, c=3, d=4 gives 4 - 6 =
     * -2.
     */
    public static float determinant(float a, float b, float c, float d) {
        return a * d - b * c;
    }


    /**
     * The URLConnection is wrapped by Firebase Performance instrumentation before use. connect()
     * runs here, so a malformed URL or unreachable host surfaces to the caller as an IOException.
     * The cast requires an http or https URL; other schemes throw ClassCastException.
     */
    public static ConnectionWrapper openGetConnection(String url) throws IOException {
        URL u = new URL(url);
        HttpURLConnection httpConn = (HttpURLConnection) FirebasePerfUrlConnection.instrument(u.openConnection());
        httpConn.setRequestMethod("GET");
        httpConn.connect();

        return new ConnectionWrapper(httpConn);
    }

    /**
     * Returns true only when it deleted text. It acts only with non-null arguments, non-negative
     * lengths and a collapsed cursor. It measures the range around the cursor in code points or in
     * chars and widens it to cover every EmojiSpan it touches. It then deletes the range inside a
     * batch edit.
     */
    public static boolean deleteSurroundingCodePoints(InputConnection inputConnection,
                                                      Editable editable, int beforeLength, int afterLength,
                                                      boolean inCodePoints) {
        boolean deleted = false;
        if (editable != null && inputConnection != null && beforeLength >= 0 && afterLength >= 0) {
            int selectionStart = Selection.getSelectionStart(editable);
            int selectionEnd = Selection.getSelectionEnd(editable);
            if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
                int end;
                if (inCodePoints) {
                    // Walk back over beforeLength code points; -1 marks an unpaired surrogate.
                    int remainingBefore = Math.max(beforeLength, 0);
                    int textLength = editable.length();
                    // On success, selectionStart ends at the index reached. Example: text a, high,
                    // low with the cursor at 3 and beforeLength 1. Index 2 is a low surrogate, so
                    // the walk waits. Index 1 is its high surrogate, which counts as one code
                    // point, so the start becomes 1.
                    findStart: {
                        if (selectionStart >= 0 && textLength >= selectionStart && remainingBefore >= 0) {
                            invalidStart: while (true) {
                                boolean waitingForHigh = false;
                                while (true) {
                                    if (remainingBefore == 0) {
                                        break findStart;
                                    }
                                    // Running past index 0 in the middle of a pair is invalid.
                                    // Otherwise the start clamps to 0 with fewer code points
                                    // consumed.
                                    if (--selectionStart < 0) {
                                        if (waitingForHigh) {
                                            break invalidStart;
                                        }
                                        selectionStart = 0;
                                        break findStart;
                                    }
                                    char charAt = editable.charAt(selectionStart);
                                    if (waitingForHigh) {
                                        if (!Character.isHighSurrogate(charAt)) {
                                            break invalidStart;
                                        }
                                        remainingBefore--;
                                        break;
                                    }
                                    if (!Character.isSurrogate(charAt)) {
                                        remainingBefore--;
                                        continue;
                                    }
                                    // A high surrogate met before any low one has no partner on
                                    // this side, so the range is treated as invalid.
                                    if (Character.isHighSurrogate(charAt)) {
                                        break invalidStart;
                                    }
                                    waitingForHigh = true;
                                }
                            }
                        }
                        // Reached through break invalidStart or a failed guard; the -1 makes the
                        // method return false.
                        selectionStart = -1;
                    }
                    // Walk forward over afterLength code points; -1 marks an unpaired surrogate.
                    int remainingAfter = Math.max(afterLength, 0);
                    // end starts as the text length and serves as the bound. On success it becomes
                    // the index after the last counted code point. Running off the end leaves it
                    // at the length.
                    end = editable.length();
                    findEnd: {
                        if (selectionEnd >= 0 && end >= selectionEnd && remainingAfter >= 0) {
                            invalidEnd: while (true) {
                                boolean waitingForLow = false;
                                while (true) {
                                    if (remainingAfter == 0) {
                                        end = selectionEnd;
                                        break findEnd;
                                    }
                                    if (selectionEnd >= end) {
                                        if (waitingForLow) {
                                            break invalidEnd;
                                        }
                                        break findEnd;
                                    }
                                    char charAt = editable.charAt(selectionEnd);
                                    if (waitingForLow) {
                                        if (!Character.isLowSurrogate(charAt)) {
                                            break invalidEnd;
                                        }
                                        remainingAfter--;
                                        selectionEnd++;
                                        break;
                                    }
                                    if (!Character.isSurrogate(charAt)) {
                                        remainingAfter--;
                                        selectionEnd++;
                                        continue;
                                    }
                                    if (Character.isLowSurrogate(charAt)) {
                                        break invalidEnd;
                                    }
                                    // A high surrogate is stepped over and counts only once the
                                    // matching low surrogate follows.
                                    selectionEnd++;
                                    waitingForLow = true;
                                }
                            }
                        }
                        end = -1;
                    }
                    // An unpaired surrogate on either side aborts the call without changing the
                    // text.
                    if (selectionStart == -1 || end == -1) {
                        return deleted;
                    }
                } else {
                    // Char mode only clamps to the text bounds. For example, cursor 5,
                    // beforeLength 10, afterLength 2 and length 6 give the range 0..6.
                    selectionStart = Math.max(selectionStart - beforeLength, 0);
                    end = Math.min(selectionEnd + afterLength, editable.length());
                }
                // Deletion happens only when the range touches an EmojiSpan; otherwise false is
                // returned and the caller handles the delete.
                EmojiSpan[] spans = editable.getSpans(selectionStart, end, EmojiSpan.class);
                if (spans != null && spans.length > 0) {
                    // Each touched span pulls the bounds out to its own ends, so a partly covered
                    // emoji is deleted whole. For example, a range of 3..4 touching a span at 2..6
                    // becomes 2..6.
                    for (EmojiSpan span : spans) {
                        int spanStart = editable.getSpanStart(span);
                        int spanEnd = editable.getSpanEnd(span);
                        selectionStart = Math.min(spanStart, selectionStart);
                        end = Math.max(spanEnd, end);
                    }
                    int max = Math.max(selectionStart, 0);
                    int min = Math.min(end, editable.length());
                    // The batch edit makes the input method see the deletion as one update.
                    inputConnection.beginBatchEdit();
                    editable.delete(max, min);
                    inputConnection.endBatchEdit();
                    deleted = true;
                }
            }
        }
        return deleted;
    }


    /**
     * With no callback, the block runs directly outside any new snapshot. Inside a non-global
     * snapshot, a nested snapshot of it is taken with the callback as its read observer. With no
     * snapshot or the global one, a transparent observer snapshot over the global snapshot is
     * created instead. The block's result is returned.
     */
    public static Object runInSnapshot(Function0 noArgAction, Function1 booleanCallback) {
        Intrinsics.checkNotNullParameter(noArgAction, "block");
        if (booleanCallback == null) {
            return noArgAction.invoke();
        }
        Snapshot currentSnapshot = Snapshot.Companion.getCurrentThreadSnapshot();
        Snapshot nestedSnapshot;
        if (currentSnapshot != null && !(currentSnapshot instanceof GlobalSnapshot)) {
            if (booleanCallback == null) {
                return noArgAction.invoke();
            }
            nestedSnapshot = currentSnapshot.takeNestedSnapshot(booleanCallback);
        } else {
            nestedSnapshot = new TransparentObserverMutableSnapshot(currentSnapshot instanceof GlobalSnapshot ? (GlobalSnapshot) currentSnapshot : null, booleanCallback, null, true, false);
        }

        Object result;
        try {
            // makeCurrent returns the previously current snapshot. Restoring it and then
            // disposing, both in finally blocks, keeps the thread's snapshot state intact even if
            // the block throws.
            Snapshot previous = nestedSnapshot.makeCurrent();
            try {
                result = noArgAction.invoke();
            } finally {
                nestedSnapshot.restoreCurrent(previous);
            }
        } finally {
            nestedSnapshot.dispose();
        }
        return result;
    }




    /**
     * Returns null when the activity is null. Otherwise it copies the config into the dialog's
     * argument Bundle under fixed keys and shows it in a new transaction tagged
     * AutoCompleteTextDialog.
     */
    public static AutoCompleteTextDialog showAutoCompleteDialog(FragmentActivity fragmentActivity, s_2 dialogConfiguration) {
        FragmentTransaction beginTransaction;
        Intrinsics.checkNotNullParameter(dialogConfiguration, "config");
        FragmentManager supportFragmentManager = fragmentActivity != null ? fragmentActivity.getSupportFragmentManager() : null;
        if (supportFragmentManager != null) {
            beginTransaction = supportFragmentManager.beginTransaction();
        } else {
            beginTransaction = null;
        }
        if (beginTransaction == null) {
            return null;
        }
        AutoCompleteTextDialog autoCompleteTextDialog = new AutoCompleteTextDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", (String) dialogConfiguration.e);
        bundle.putString("value", (String) dialogConfiguration.f);
        bundle.putString("cta", (String) dialogConfiguration.g);
        bundle.putInt("threshold", dialogConfiguration.b);
        bundle.putString("completionHint", (String) dialogConfiguration.h);
        bundle.putBoolean("dismissOnSelection", dialogConfiguration.a);
        bundle.putInt("minCount", dialogConfiguration.c);
        bundle.putInt("maxCount", dialogConfiguration.d);
        autoCompleteTextDialog.setArguments(bundle);
        autoCompleteTextDialog.show(beginTransaction, "AutoCompleteTextDialog");
        return autoCompleteTextDialog;
    }



    public static Toast showToast(android.app.Activity dispatchActivity, String message, int gravity) {
        Intrinsics.checkNotNullParameter(dispatchActivity, "activity");
        Intrinsics.checkNotNullParameter(message, "message");
        // With a non-null root, inflate attaches the layout to the container and returns the
        // container, so the lookups below search inside it.
        View view = dispatchActivity.getLayoutInflater().inflate(DismissAnimationListener.hoopla_toast, (ViewGroup) dispatchActivity.findViewById(app.res.ViewIds.toastContainer));
        Avatar avatar = (Avatar) view.findViewById(app.res.ViewIds.avatar);
        TextView textView = (TextView) view.findViewById(app.res.ViewIds.message);
        AdditionalSelectorsTag additionalSelectorsTag = SpacingConstants.densityConverter;
        WindowManager windowManager = dispatchActivity.getWindowManager();
        Intrinsics.checkNotNullExpressionValue(windowManager, "getWindowManager(...)");
        // The toast spans at least the full screen width.
        view.setMinimumWidth(AdditionalSelectorsTag.screenWidth(windowManager));
        if (!TextUtils.isEmpty("")) {
            avatar.setDisplayName("");
        }
        avatar.setImageUrl(null);

        if (!TextUtils.isEmpty("")) {
            com.bumptech.glide.e_2.loadBitmap(dispatchActivity, "", new AvatarLoadCallback(avatar, "", 0), 0, 0, 0);
        } else {
            avatar.setImageBitmap(null);
            avatar.setVisibility(View.GONE);
        }

        textView.setText(message);
        Toast toast = new Toast(dispatchActivity.getApplicationContext());
        // Shown for the long duration at the caller's gravity, with a vertical offset computed
        // from the activity.
        toast.setGravity(gravity, 0, com.bumptech.glide.e_2.actionBarHeight(dispatchActivity));
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(view);
        toast.show();
        return toast;
    }



    /**
     * Builds a smaller toast whose text ends in a tappable action. The icon appears only when the
     * config supplies one, and is tinted only when a tint is given. Missing text color, background
     * and offset fall back to brand_navy_900, white80 and the computed default.
     */
    public static void showActionToast(HooplaToastActivity hooplaToastActivity, ToastConfig toastConfig, ToastEventHandler toastEventHandler) {
        View view = hooplaToastActivity.getLayoutInflater().inflate(LayoutIds.hoopla_toast_small, (ViewGroup) null, false);
        AdditionalSelectorsTag additionalSelectorsTag = SpacingConstants.densityConverter;
        WindowManager windowManager = hooplaToastActivity.getWindowManager();
        Intrinsics.checkNotNullExpressionValue(windowManager, "getWindowManager(...)");
        // The minimum width is the screen width minus the pixel value toPx returns for 48.
        view.setMinimumWidth(AdditionalSelectorsTag.screenWidth(windowManager) - additionalSelectorsTag.toPx(48.0f));
        Integer iconRes = toastConfig.drawableId;
        if (iconRes != null) {
            AppCompatImageView appCompatImageView = (AppCompatImageView) view.findViewById(ViewIds.drawableLeft);
            appCompatImageView.setVisibility(View.VISIBLE);
            appCompatImageView.setImageResource(iconRes.intValue());
            Number iconTint = toastConfig.drawableTint;
            if (iconTint != null) {
                appCompatImageView.setColorFilter(iconTint.intValue());
            }
        }
        Integer configuredTextColor = toastConfig.textColor;
        int textColor;
        if (configuredTextColor != null) {
            textColor = configuredTextColor.intValue();
        } else {
            textColor = ContextCompat.getColor(hooplaToastActivity, ColorIds.brand_navy_900);
        }
        Integer configuredBackgroundColor = toastConfig.surfaceColor;
        int backgroundColor;
        if (configuredBackgroundColor != null) {
            backgroundColor = configuredBackgroundColor.intValue();
        } else {
            backgroundColor = ContextCompat.getColor(hooplaToastActivity, ColorIds.white80);
        }
        Integer configuredOffset = toastConfig.topOffset;
        int yOffset;
        if (configuredOffset != null) {
            yOffset = configuredOffset;
        } else {
            // Default offset: action bar height plus the shared top offset.
            TypedValue typedValue = new TypedValue();
            int i = 0;
            if (hooplaToastActivity.getTheme().resolveAttribute(16843499, typedValue, true)) {
                // If the attribute does not resolve, i stays 0 and only the shared top offset
                // applies.
                i = TypedValue.complexToDimensionPixelSize(typedValue.data, hooplaToastActivity.getResources().getDisplayMetrics());
            }
            yOffset = i + SpacingConstants.topOffset;
        }
        TextView textView = (TextView) view.findViewById(ViewIds.messageLabel);
        String message = toastConfig.message;
        textView.setText(message);
        textView.setTextColor(textColor);
        Integer outlineColor = toastConfig.strokeColor;
        view.setBackground(new RoundedSelectionDrawable(backgroundColor, outlineColor));
        Context applicationContext = hooplaToastActivity.getApplicationContext();
        Toast toast = new Toast(applicationContext);
        LinkSpan linkSpan = new LinkSpan(toastEventHandler, toast, hooplaToastActivity, 0);
        String actionText = toastConfig.actionMessage;
        // The format must put the message at index 0, then one separator character, then the
        // action text, because the span starts at message.length() + 1. For example, message Saved
        // (5) and action Undo (4) place the span on 6..10. A null message or action throws at
        // length().
        String string = hooplaToastActivity.getString(StringRes2.hoopla_snackbar_text_with_action, message, actionText);
        SpannableString spannableString = new SpannableString(string);
        int length = message.length() + 1;
        spannableString.setSpan(linkSpan, length, actionText.length() + length, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        TextView textView2 = (TextView) view.findViewById(ViewIds.messageLabel);
        // LinkMovementMethod lets taps on the span reach LinkSpan. This is the same label looked
        // up again, and this setText replaces the plain message set earlier.
        textView2.setMovementMethod(LinkMovementMethod.getInstance());
        textView2.setText(spannableString);
        toast.setGravity(toastConfig.gravity, 0, yOffset);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(view);
        toast.show();
    }





    /**
     * The request is stored on the activity before start runs.
     */
    public static void attachCameraRollHelper(CameraRollActivity cameraRollActivity) {
        PermissionRequest permissionRequest =
                new PermissionRequest(cameraRollActivity, 15000);
        cameraRollActivity.permissionRequest = permissionRequest;
        permissionRequest.start(cameraRollActivity);
    }




    /**
     * Launches the embedded web activity as a fresh task, clearing any existing one. A URL that
     * starts with the forgot-password deep link (case-sensitive) opens at FORGOT_PASSWORD. Any
     * other URL, including null, opens at BOOTSTRAP. The step is passed in the state extra.
     */
    public static void openDeepLink(Context context, String url) {
        Intrinsics.checkNotNullParameter(context, "context");
        String forgotPasswordLink = context.getString(StringIds.deeplink_forgot_password);
        Intrinsics.checkNotNullExpressionValue(forgotPasswordLink, "getString(...)");
        Intrinsics.checkNotNullParameter("WebEmbeddedActivity.startDeepLink url=" + url, "message");
        com.bumptech.glide.e_2.isDebugBuild();
        OnboardingStep startStep;
        Intent intent = new Intent(context, WebEmbeddedActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        if (url != null && StringsKt.startsWith(url, forgotPasswordLink, false)) {
            startStep = OnboardingStep.FORGOT_PASSWORD;
            startStep.setDeepLink(url);
            intent.putExtra("state", startStep);
        } else {
            startStep = OnboardingStep.BOOTSTRAP;
            startStep.setDeepLink(url);
            intent.putExtra("state", startStep);
        }
        context.startActivity(intent);
    }




    /**
     * Declares that openData yields a ParcelFileDescriptor.
     */
    @Override
    public Class getDataClass() {
        return ParcelFileDescriptor.class;
    }

    @Override
    public void loadData(FetchRequest fetchRequest, ResourceCallback callback) {

    }

    @Override
    public void addListener(com.bumptech.glide.manager.LifecycleListener listener) {
        // A listener is started immediately when it is registered.
        listener.onStart();
    }

    @Override
    public File getCacheFile(FetchRequest fetchRequest) {
        return null;
    }

    @Override
    public Object openData(File file) throws FileNotFoundException {
        return ParcelFileDescriptor.open(file, 268435456);
    }

    @Override
    public void removeListener(com.bumptech.glide.manager.LifecycleListener listener) {

    }

    @Override
    public void closeData(Object o) throws IOException {
        ((ParcelFileDescriptor) o).close();
    }

    /**
     * Set after the first lookup whether or not it succeeded, so the lookup runs at most once. If
     * the field is missing, viewFlagsField stays null and setViewFlags does nothing.
     */
    public static boolean viewFlagsFetched = false;
    public static Field viewFlagsField;
    // Replaces the visibility bits of the view's private mViewFlags field through reflection.
    public void setViewFlags(int flag, View child) {
        if (!viewFlagsFetched) {
            try {
                viewFlagsField = View.class.getDeclaredField("mViewFlags");
                viewFlagsField.setAccessible(true);
            } catch (NoSuchFieldException e) {
                Log.i("ViewUtilsBase", "fetchViewFlagsField: ");
            }
            viewFlagsFetched = true;
        }
        if (viewFlagsField != null) {
            try {
                int viewFlags = viewFlagsField.getInt(child);
                // Keeps only the bits the mask keeps, then ORs in flag. An IllegalAccessException
                // is swallowed and leaves the view unchanged.
                viewFlagsField.setInt(child, viewFlags & -13 | flag);
            } catch (IllegalAccessException e) {
            }
        }
    }

    @Override
    public void applyTo(ConnectionHolder connectionHolder, Object o) {
        Payload payload = (Payload) o;
        GeofencingClientProxy geofencingClientProxy = (GeofencingClientProxy) connectionHolder;
        geofencingClientProxy.apply(payload);
    }

    @Override
    public Object awaitResult(Task task) {
        Api config = LocationServices.API;
        return null;
    }
}
