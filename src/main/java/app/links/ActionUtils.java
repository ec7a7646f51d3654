package app.links;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.BaseBundle;
import android.webkit.URLUtil;

import analytics3.BufferedEventSink;
import analytics3.EventSink;
import analytics3.SinkHolder;

import app.logsync.LogEntry;
import app.logsync.LogLevel;
import app.logsync.LogRecord;
import app.resources.CareBaseApplication;

import actions.PetAnimal;

import client.api.Logger2;

import com.drarivia.android.careview.ui.startup.DeepLinkDispatcherActivity;

import kotlin.jvm.internal.Intrinsics;

import messaging.DialogTracker;
import messaging.Messenger;

import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationRequest;
import net.openid.appauth.AuthorizationResponse;
import net.openid.appauth.TokenRequest;
import net.openid.appauth.TokenResponse;

import okhttp3.Handshake;

import reporting.ErrorLogger;

import routing.DeepLinkRouter;
import routing.Route;

import kotlin.text.StringsKt;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.SSLSession;

import org.json.JSONObject;

public abstract class ActionUtils {

    /**
     * Runs a PetAnimal action and returns whether it was handled. A null action, an invalid URL,
     * or an unresolvable link gives false.
     */
    public static boolean runAction(Context context, final PetAnimal action) {
        try {
            if (action == null) {
                return false;
            }
            if (action.getType() != null && action.getType().equals("openUrl")) {
                final JSONObject actionData = (JSONObject) action.data;
                // A missing "data" key gives a null string. The URL check below then rejects it
                // before anything is started.
                final Uri uri = Uri.parse(actionData.optString("data", null));
                if (!ErrorLogger.isValidUrl(uri.toString())) {
                    return false;
                }

                if (Messenger.instance.config.host != null) {
                    CareBaseApplication application = (CareBaseApplication) Messenger.instance.config.host.extras;
                    String url = uri.toString();
                    // An empty URL starts nothing. It only closes the tracked dialog, if one is
                    // open, and still reports true.
                    if (url.length() > 0) {
                        CareBaseApplication.Companion.getInstance();
                        if (application.currentActivity != null) {
                            Route route = DeepLinkRouter.getInstance().findRoute(String.valueOf(uri.getPath()));
                            String link = uri.toString();
                            // Links on these four hosts wrap their real target in the query string
                            // and are unwrapped below. Any other link goes to the in-app router or
                            // out to a browser.
                            if (!link.startsWith("https://link-one.example/")
                                    && !link.startsWith("https://link-two.example/")
                                    && !link.startsWith("https://link-three.example/")
                                    && !link.startsWith("https://link-four.example/")) {
                                if (route != null) {
                                    Activity activity = application.currentActivity;
                                    Intent intent = new Intent(activity, DeepLinkDispatcherActivity.class);
                                    intent.setData(uri);
                                    intent.putExtra("fromInsideApp", true);
                                    intent.putExtra("source", "");
                                    activity.startActivity(intent);
                                } else {
                                    String target = uri.toString();
                                    Intent intent;
                                    if (URLUtil.isNetworkUrl(target)) {
                                        intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(target));
                                    } else {
                                        String prefixed = android.support.v4.media.b_2.j("https://",
                                                com.bumptech.glide.e_2.W(), target);
                                        intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(prefixed));
                                    }
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    // Chrome is tried first, and any browser is used if it is
                                    // absent. The fallback start can itself throw when no browser
                                    // exists, and that is rethrown.
                                    try {
                                        intent.setPackage("com.android.chrome");
                                        application.startActivity(intent);
                                    } catch (ActivityNotFoundException e) {
                                        // Chrome is not installed, let the system pick a browser
                                        intent.setPackage(null);
                                        application.startActivity(intent);
                                        ErrorLogger.log(e);
                                    }
                                }
                            } else {
                                Activity activity = application.currentActivity;
                                // The query starts with "link=", followed by the actual target
                                String target = String.valueOf(uri.getQuery()).substring(5);
                                Uri targetUri = Uri.parse(target);
                                Intent intent = new Intent(activity, DeepLinkDispatcherActivity.class);
                                intent.setData(targetUri);
                                intent.putExtra("fromInsideApp", true);
                                intent.putExtra("source", "");
                                activity.startActivity(intent);
                            }
                        } else {
                            // Without a foreground activity the application context starts the
                            // dispatcher, which requires NEW_TASK. It is marked as not coming from
                            // inside the app.
                            Intent intent = new Intent(application, DeepLinkDispatcherActivity.class);
                            intent.setData(uri);
                            intent.putExtra("fromInsideApp", false);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            application.startActivity(intent);
                        }
                    } else {
                        androidx.fragment.app.q_2 dialog = DialogTracker.currentDialog;
                        if (dialog != null) {
                            dialog.i(false, false);
                        }
                    }
                }
                else {
                    final Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(uri);

                    if (context.getPackageManager() == null) {
                        Logger2.warn("IterableActionRunner", "Could not find package manager to handle deep link:" + uri);
                        return false;
                    }
                    final List<ResolveInfo> apps = context.getPackageManager().queryIntentActivities(intent, 0);
                    // The package is pinned only when several apps can handle the link, so a
                    // single handler is started as the system resolves it.
                    if (apps.size() > 1) {
                        for (final ResolveInfo info : apps) {
                            // If this is our app, use it, regardless of queryIntentActivities ordering
                            if (info.activityInfo.packageName.equals(context.getPackageName())) {
                                intent.setPackage(info.activityInfo.packageName);
                                break;
                            }
                        }
                    }
                    // NEW_TASK lets the start work from a non-Activity context. CLEAR_TOP with
                    // SINGLE_TOP reuses a running instance instead of stacking a copy.
                    intent.setFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK |
                                    Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                    Intent.FLAG_ACTIVITY_SINGLE_TOP);

                    // This is checked again after pinning, so a link nobody handles returns false
                    // instead of throwing ActivityNotFoundException.
                    if (intent.resolveActivity(context.getPackageManager()) != null) {
                        context.startActivity(intent);
                    } else {
                        Logger2.warn("IterableActionRunner", "Could not find activities to handle deep link:" + uri);
                        return false;
                    }
                }
                return true;
            } else {
                if (action.getType() == null || action.getType().isEmpty()
                        || Messenger.instance.config.urlHandler == null) {
                    return false;
                }
                // Only "showWebContent" is handled here, and its payload is looked up under the
                // type name itself. A missing payload or entry is still reported as handled.
                if (!StringsKt.equals(action.getType(), "showWebContent", false)) {
                    return false;
                }
                BaseBundle payload = Messenger.instance.payload;
                if (payload != null) {
                    String payloadData = payload.getString(action.getType());
                    if (payloadData != null) {
                        DeepLinkRouter.getInstance().handle(action.getType(), new JSONObject(payloadData));
                    }
                }
                return true;
            }
        } catch (Throwable thrown) {
            // Any failure, checked ones included, reaches the caller unchanged and undeclared.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The session's TLS version, cipher suite and certificates (copied, so the result does not share
     * storage with the session); a null cipher suite or a version of NONE is an I/O failure.
     */
    public static Handshake handshakeOf(SSLSession session) throws IOException {
        return Handshake.get(session);
    }

    /**
     * Only non-secret fields are serialised. Additional parameters contribute their names alone,
     * and every missing link in the chain becomes null.
     */
    public static JSONObject toJson(AuthState authState) {
        try {
            JSONObject object = new JSONObject();
            object.put("scope", authState.getScope());
            AuthorizationResponse response = authState.getLastAuthorizationResponse();
            object.put("state", response != null ? response.state : null);
            Map additionalParameters;
            Set parameterNames;
            if (response != null && (additionalParameters = response.additionalParameters) != null) {
                parameterNames = additionalParameters.keySet();
            } else {
                parameterNames = null;
            }
            object.put("additional_parameters", parameterNames);
            AuthorizationRequest request;
            String clientId;
            if (response != null && (request = response.request) != null) {
                clientId = request.clientId;
            } else {
                clientId = null;
            }
            object.put("clientId", clientId);
            String responseType;
            if (response != null && (request = response.request) != null) {
                responseType = request.responseType;
            } else {
                responseType = null;
            }
            object.put("responseType", responseType);
            Uri redirectUri;
            if (response != null && (request = response.request) != null) {
                redirectUri = request.redirectUri;
            } else {
                redirectUri = null;
            }
            object.put("redirectUri", redirectUri);
            String grantType = null;
            TokenResponse tokenResponse = authState.getLastTokenResponse();
            if (tokenResponse != null) {
                TokenRequest tokenRequest = tokenResponse.request;
                if (tokenRequest != null) {
                    grantType = tokenRequest.grantType;
                }
            }
            object.put("grantType", grantType);
            return object;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void logOAuthException(String message, AuthState authState) {
        try {
            JSONObject object = new JSONObject();
            object.put("eventName", "OAuthException");
            object.put("eventProperties", message);
            object.put("source", "Android");
            if (authState != null) {
                object.put("authState", toJson(authState).toString());
            }
            EventSink sink = SinkHolder.sink;
            // This stops with an uninitialised-property error if the event sink was never set up,
            // and nothing is sent.
            if (sink == null) {
                Intrinsics.throwUninitializedPropertyAccessException("SINGLETON");
                throw null;
            }
            LogLevel severity = LogLevel.SEVERE;
            LogEntry event = new LogEntry(message, severity);
            event.addProperties(object);
            LogRecord envelope = new LogRecord(event);
            ((BufferedEventSink) sink).dispatch(envelope);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static final boolean permitsRequestBody(String method) {
        // Method names are compared case-sensitively, so "get" is treated as allowing a body.
        return !method.equals("GET") && !method.equals("HEAD");
    }

    public static final boolean intsEqual(int one, int two) {
        return one == two;
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
