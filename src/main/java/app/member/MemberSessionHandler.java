/*
 * Handles member sign-in and sign-out, alongside a set of unrelated adapters and helpers.
 * handleEnrollmentResponse parses the server's login reply, stores it in the SessionState
 * singleton and sets a visitor preference flag. It then either requests an account sync or reports
 * OK through the StatusCallback, while logout sends an auth/logout request. The same class also
 * serves as a Tasks continuation, a location RemoteCall, an SQLite helper factory, a Glide
 * ByteBuffer encoder, a GIF-to-bytes transcoder and a pool Resetter. Static helpers cover string
 * resources, cipher suites, body-less response copies, HTTP header checks, line paths, a dialog
 * factory and JSON string writing.
 */
package app.member;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Path;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.IInterface;
import android.os.Parcel;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.internal.measurement.x4_2;
import com.google.android.gms.tasks.Task;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;

import okio.BufferedSink;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import com.google.android.gms.tasks.Continuation;

import kotlin.jvm.internal.Intrinsics;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bytes.BytesResource;

import okhttp3.Response;
import kotlin.text.StringsKt;

import org.json.JSONException;
import org.json.JSONObject;

import analytics3.SessionEvents;
import com.airbnb.lottie.value.Keyframe;
import app.attribute.result.RequestQueue;
import app.attribute.result.ServerRequest;
import app.attribute.result.ServerStatus;
import app.pool.Resetter;
import app.resources.CareBaseApplication;
import app.ui.SafetyStepsFragment;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.BaseGmsClient;
import android.os.RemoteException;
import okhttp3.CipherSuite;
import com.squareup.moshi.JsonWriter;
import location.internal.BinderProxy;
import location.internal.FusedLocationCallbackImpl;
import location.internal.GoogleLocationManagerProxy;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.common.api.Api;
import resource.ByteBufferDataSource;
import app.resources.AppContextHolder;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import ui.LoadingIndicator;
import com.bumptech.glide.util.ByteBufferUtil;

public class MemberSessionHandler implements Continuation, RemoteCall,
        SupportSQLiteOpenHelper.Factory, Encoder, ResourceTranscoder,
        Resetter {

    /**
     * Set lazily by getInstance. It is a separate object from DEFAULT and ALTERNATE, which are
     * built eagerly when the class loads.
     */
    public static MemberSessionHandler instance;
    public static final MemberSessionHandler DEFAULT = new MemberSessionHandler();
    public static final MemberSessionHandler ALTERNATE = new MemberSessionHandler();

    /**
     * The hint is not stored, so the result matches the no-argument constructor.
     */
    public MemberSessionHandler(io.sentry.hints.i_2 hint) {
    }

    // --- Public API Methods ---

    public static final String getStringResourceOrThrow(Context context, String name) {
        // getIdentifier returns 0 when the app package has no string resource of that name. That
        // case throws instead of returning, for example a missing "api_key" gives the message "The
        // 'R.string.api_key' value it's not defined...".
        int identifier = context.getResources()
                .getIdentifier(name, "string", context.getPackageName());
        if (identifier == 0) {
            String format = String.format(
                    "The 'R.string.%s' value it's not defined in your project's resources file.",
                    Arrays.copyOf(new Object[]{name}, 1));
            Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
            throw new IllegalArgumentException(format.toString());
        }
        String string = context.getString(identifier);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(stringRes)");
        return string;
    }

    /**
     * The lookup goes through OkHttp's CipherSuite registry by Java name; the handler argument
     * plays no part in the result.
     */
    public static final CipherSuite newCipherSuite(MemberSessionHandler memberSessionHandler, String javaName) {
        CipherSuite suite = CipherSuite.forJavaName(javaName);
        return suite;
    }

    /**
     * A response with a body comes back as a rebuilt copy whose body is null. A null response, or
     * one whose body() is already null, is returned as it is.
     */
    public static final Response copyWithoutCache(Response response) {
        if ((response != null ? response.body() : null) != null) {
            Response.Builder builder = response.newBuilder();
            builder.body(null);
            return builder.build();
        }
        return response;
    }

    /**
     * moveTo must come first because lineTo draws from the current point. The result is one
     * straight segment from (x1, y1) to (x2, y2).
     */
    public static Path createLinePath(float x1, float y1, float x2, float y2) {
        Path path = new Path();
        path.moveTo(x1, y1);
        path.lineTo(x2, y2);
        return path;
    }

    /**
     * Every comparison ignores case, so "keep-alive" gives false and "Content-Type" gives true.
     * Only these eight names make the result false.
     */
    public static boolean isNotHopByHopHeader(String name) {
        return !StringsKt.equals("Connection", name, true) &&
                !StringsKt.equals("Keep-Alive", name, true) &&
                !StringsKt.equals("Proxy-Authenticate", name, true) &&
                !StringsKt.equals("Proxy-Authorization", name, true) &&
                !StringsKt.equals("TE", name, true) &&
                !StringsKt.equals("Trailers", name, true) &&
                !StringsKt.equals("Transfer-Encoding", name, true) &&
                !StringsKt.equals("Upgrade", name, true);
    }

    /**
     * Both values travel in the fragment's arguments bundle, under the keys param1 and param2,
     * which Android keeps across fragment recreation.
     */
    public static SafetyStepsFragment newDialogWithParams(int number, String text) {
        SafetyStepsFragment safetyStepsFragment = new SafetyStepsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("param1", number);
        bundle.putString("param2", text);
        safetyStepsFragment.setArguments(bundle);
        return safetyStepsFragment;
    }

    /**
     * Double-checked locking on the class object, so concurrent first calls build only one
     * instance.
     */
    public static MemberSessionHandler getInstance() {
        if (instance == null) {
            synchronized (MemberSessionHandler.class) {
                if (instance == null) {
                    instance = new MemberSessionHandler();
                }
            }
        }
        return instance;
    }

    public static void writeJsonString(BufferedSink sink, String value) throws IOException {
        // Both arguments are checked first, so a null sink or value throws before anything is
        // written.
        Intrinsics.checkNotNullParameter(sink, "sink");
        Intrinsics.checkNotNullParameter(value, "value");
        // Moshi's own string writer: quotes, escapes through its replacement table (and U+2028,
        // U+2029) and copies the unescaped runs.
        JsonWriter writer = JsonWriter.of(sink);
        writer.value(value);
    }

    /**
     * The data object is required; a missing one ends in INVALID_SERVER_RESPONSE. Every other
     * field is optional, with optInt giving 0, optString giving "" and the two flags defaulting to
     * false.
     */
    public void handleEnrollmentResponse(String email, JSONObject jsonObject, RequestQueue client, StatusCallback callback) {
        // Runs before parsing, so a login is logged even when the reply turns out malformed.
        SessionEvents.logAppLogin();

        try {
            // A null jsonObject makes toString throw NullPointerException here, and the catch
            // below handles only JSONException.
            Intrinsics.checkNotNullParameter(" " + jsonObject.toString(), "message");
            JSONObject data = jsonObject.getJSONObject("data");

            // Extract profile values
            Intrinsics.checkNotNullParameter(data, "data");
            int memberId = data.optInt("memberId");
            String memberType = data.optString("memberType");
            String subscriptionType = data.optString("memberSubscriptionType");
            String overallStatus = data.optString("overallStatus");
            String memberInclination = data.optString("memberInclination");
            String authToken = data.optString("authToken");
            boolean isEnrolling = data.optBoolean("isEnrolling", false);
            String wpsEnrollmentStatus = data.optString("wpsEnrollmentStatus");
            // Android's optString turns a JSON null into the text "null", so this maps it back to
            // a Java null. An absent key stays "".
            if ("null".equals(wpsEnrollmentStatus)) {
                wpsEnrollmentStatus = null;
            }
            String memberIdentifier = data.optString("memberIdentifier");
            boolean isWebEnrollment = data.optBoolean("isWebEnrollment", false);

            // A SEEKER or UNDECIDED member whose status is ACTIVE_LITE gets LITE_USER and returns
            // at once. Nothing is saved, no preference is written and the loading indicator is
            // left as it was.
            if (("SEEKER".equals(memberInclination) || "UNDECIDED".equals(memberInclination)) &&
                    Intrinsics.areEqual(overallStatus, "ACTIVE_LITE")) {
                callback.onStatus(ServerStatus.LITE_USER, "");
                return;
            }

            // A caller without an email keeps the one already held in the session.
            if (email == null) {
                email = ((SessionState) SessionState.getInstance()).email;
            }

            // Save login info
            ((SessionState) SessionState.getInstance()).saveLogin(email, memberId, memberType, subscriptionType,
                    overallStatus, memberInclination, isEnrolling, authToken,
                    wpsEnrollmentStatus, memberIdentifier, isWebEnrollment);

            ((SessionState) SessionState.getInstance()).getClass();

            CareBaseApplication.application.getClass();
            SharedPreferences preferences = CareBaseApplication.getPreferences();
            android.content.SharedPreferences.Editor edit = preferences.edit();
            // apply updates the in-memory preferences at once and writes to disk in the
            // background.
            edit.putBoolean("visitor_access_registered", true);

            edit.apply();

            SessionContext sessionState = SessionState.getInstance();
            EnrollmentManager.getInstance().getClass();
            SessionState session = (SessionState) SessionState.getInstance();
            // False only when the member is both a visitor and enrolling.
            boolean notEnrollingVisitor = !(session.isVisitor() && session.isEnrolling());

            SessionState state = (SessionState) sessionState;
            // An empty overallStatus counts as active, just like "ACTIVE".
            boolean statusActive = TextUtils.isEmpty(state.overallStatus) || "ACTIVE".equals(state.overallStatus);

            // Both conditions true leads to an account sync, whose result reaches the callback
            // through AccountSyncCallback. Otherwise OK is reported directly. For example, an
            // enrolling visitor, or a status of "SUSPENDED", gets OK without a sync.
            if (notEnrollingVisitor && statusActive) {
                SessionContext flagOwner = SessionState.getInstance();
                ApiResponseHandler.requestAccountSync(client, new AccountSyncCallback(this, flagOwner, client, callback));
                // Hidden right after requestAccountSync returns, not when its reply arrives.
                LoadingIndicator.setShowing(false);
            } else {
                callback.onStatus(ServerStatus.OK, "");
                LoadingIndicator.setShowing(false);
            }
        } catch (JSONException e) {
            // This path reports INVALID_SERVER_RESPONSE and leaves the loading indicator
            // untouched.
            callback.onStatus(ServerStatus.INVALID_SERVER_RESPONSE, "");
        }
    }

    public void logout(RequestQueue client, StatusCallback callback) {
        String auth = ((SessionState) SessionState.getInstance()).authToken;

        ServerRequest request = new ServerRequest();

        request.method = 0;
        request.params = new ArrayList<>();
        request.responseBody = "";

        // A POST to the logout path under the base URL; the token read above is not added to this
        // request.
        request.initialize(0, AppContextHolder.getBaseUrl().concat("auth/logout"));

        // The reply is handled by the x4_2 object, which is given this handler, the callback and
        // 20.
        request.send(client, new x4_2(this, callback, 20));
    }

    public MemberSessionHandler() {
    }

    @Override
    public void reset(Object obj) {
    }

    public float getEndProgress() {
        return 1.0f;
    }

    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        // The framework helper, built by its public factory from the same configuration.
        return new FrameworkSQLiteOpenHelperFactory().create(configuration);
    }

    /**
     * data must be a ByteBuffer, or a ClassCastException is thrown. The retriever then reads the
     * media through a ByteBufferDataSource wrapped around that buffer.
     */
    public void initialize(MediaMetadataRetriever retriever, Object data) {
        ByteBuffer byteBuffer = (ByteBuffer) data;
        retriever.setDataSource(new ByteBufferDataSource(byteBuffer));
    }

    @Override
    public boolean encode(Object obj, File file, Options options) {
        boolean written;
        // obj must be a ByteBuffer. An IOException while writing the file becomes a false result
        // rather than an exception for the caller.
        ByteBuffer byteBuffer = (ByteBuffer) obj;
        try {
            ByteBufferUtil.toFile(byteBuffer, file);
            written = true;
        } catch (IOException e) {
            Log.isLoggable("ByteBufferEncoder", 3);
            written = false;
        }
        return written;
    }

    public void f() {
    }

    public boolean isCachedValueEnabled(float progress) {
        throw new IllegalStateException("not implemented");
    }

    /**
     * Synchronized on this handler. A null name is rejected before the lookup.
     */
    public synchronized CipherSuite getCipherSuite(String javaName) {

        Intrinsics.checkNotNullParameter(javaName, "javaName");
        // The registry lookup, with the TLS_/SSL_ prefix swap, is OkHttp's own.
        CipherSuite suite = CipherSuite.forJavaName(javaName);
        return suite;
    }

    public float getStartDelayProgress() {
        return 0.0f;
    }

    public Keyframe getCurrentKeyframe() {
        throw new IllegalStateException("not implemented");
    }

    /**
     * Reports no keyframes. Together with a start delay of 0 and an end of 1, progress always
     * covers the full 0 to 1 range and the value never changes.
     */
    public boolean isEmpty() {
        return true;
    }

    @Override
    public Resource transcode(Resource resource, Options options) {
        // The GIF's bytes through GifDrawable's public buffer; ByteBufferUtil.toBytes reuses the
        // backing array when it spans the whole buffer, otherwise copies the bytes out.
        ByteBuffer buffer = ((GifDrawable) resource.get()).getBuffer();
        return new BytesResource(ByteBufferUtil.toBytes(buffer));
    }

    public boolean isValueChanged(float progress) {
        return false;
    }

    @Override
    public void accept(Object client, Object result) throws RemoteException {
        // result must be a TaskCompletionSource, and client a BaseGmsClient whose service is a
        // GoogleLocationManagerProxy. Otherwise the casts throw a ClassCastException.
        TaskCompletionSource source = (TaskCompletionSource) result;
        BinderProxy binderProxy = (GoogleLocationManagerProxy) ((BaseGmsClient) client).getService();
        // Wraps the task source in a callback binder, so the remote side's reply can complete the
        // task.
        IInterface binder = new FusedLocationCallbackImpl(null, source);

        Parcel parcel = binderProxy.obtainParcel();
        int flags = 0;
        // The binder must be written into the parcel before the parcel is sent with code 67.
        parcel.writeStrongBinder(binder.asBinder());
        binderProxy.transactAndRecycle(67, parcel);
    }

    @Override
    public Object then(Task task) {
        Api config = LocationServices.API;
        return null;
    }
}
