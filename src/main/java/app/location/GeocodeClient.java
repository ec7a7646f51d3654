/*
 * Builds a Google Play services API client for the location API when constructed, and registers
 * itself as that client's connection and failure listener. geocode turns a latitude and longitude
 * into a Geocoding API request URL. It hands that URL to a background task on AsyncTask's thread
 * pool, together with the caller's queue and callback. getSignatureSha1 and toHex are static
 * helpers that read a package's first signing certificate and render its SHA-1 digest as uppercase
 * hex. The connection and location callbacks have empty bodies, so connection events and location
 * updates change no state here.
 */
package app.location;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.crypto.tink.internal.w_2;

import app.attribute.result.RequestQueue;

import java.io.ByteArrayInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

import ln.m_2;

import client.api.a0_2;
import client.api.g1_2;

import app.ui.LocationCallback2;

import callbacks.AddButtonBinding;

import app.resources.BaseApplication;

public final class GeocodeClient implements pc.i_2, pc.j_2, LocationListener {
    public static final int DEFAULT_FLAGS = 0;

    static {
        // Configures a high-accuracy request with a 500 ms interval and a 16 ms fastest interval,
        // once, when the class loads.
        LocationRequest.create()
                .setInterval(500)
                .setFastestInterval(16)
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    /**
     * Appended verbatim as the key parameter of every geocode URL, and set once in the
     * constructor.
     */
    public final String apiKey;

    public final Context context;

    public ArrayList callbacks;
    /**
     * Set by the constructor to the combined client it builds and adds to the shared client set.
     */
    public a0_2 apiClient;

    public GeocodeClient(Context context) {
        this.context = context;
        this.apiKey = "";
        // The field has no initializer, so it is null for each new instance and the client is
        // built on every construction.
        if (apiClient == null) {
            // Builds the location services API client by hand and registers it with the shared client set
            Context applicationContext = BaseApplication.application.getApplicationContext();
            // The client is built from the application-wide context taken from BaseApplication,
            // not from the context passed in.
            Set requiredScopes = new HashSet<>();
            Set allScopes = new HashSet<>();
            t.b_2 optionalApiSettings = new t.b_2();
            t.b_2 apis = new t.b_2();
            oc.c_2 availability = oc.c_2.d;
            mc.d_2 signInClientBuilder = qd.b_2.a;
            ArrayList connectionCallbacks = new ArrayList<>();
            ArrayList failedListeners = new ArrayList<>();
            // The main looper and the application's package and class names go into the client
            // settings and into each per-API client built below.
            Looper mainLooper = applicationContext.getMainLooper();
            String packageName = applicationContext.getPackageName();
            String contextClassName = applicationContext.getClass().getName();
            pc.d_2 locationApi = LocationServices.API;
            w_2.p(locationApi, "Api must not be null");
            // The location API is the only entry, added with null options, which the loop below
            // passes to its builder.
            apis.put(locationApi, null);
            w_2.p(locationApi.a, "Base client builder must not be null");
            List impliedScopes = Collections.emptyList();
            allScopes.addAll(impliedScopes);
            requiredScopes.addAll(impliedScopes);
            // This object goes into both listener lists handed to the combined client, and its
            // onConnected, onConnectionSuspended and onConnectionFailed bodies are empty.
            connectionCallbacks.add(this);
            failedListeners.add(this);
            // Enforces the precondition that at least one API was added; with the location API put
            // above, the check passes.
            w_2.h(!apis.isEmpty(), "must call addApi() to add at least one API");
            qd.a_2 defaultSignInOptions = qd.a_2.b;
            pc.d_2 signInApi = qd.b_2.b;
            // Sign-in options come from the API map only when the sign-in API was added; here only
            // the location API is present, so the default options are used.
            qd.a_2 signInOptions = apis.containsKey(signInApi)
                    ? (qd.a_2) apis.getOrDefault(signInApi, null)
                    : defaultSignInOptions;
            sc.g_2 clientSettings = new sc.g_2(null, requiredScopes, optionalApiSettings, packageName,
                    contextClassName, signInOptions);
            Map settingsByApi = clientSettings.d;
            t.b_2 optionalByApi = new t.b_2();
            t.b_2 clientsByKey = new t.b_2();
            ArrayList clientCallbacksList = new ArrayList<>();
            // One client is built per added API. An API counts as optional when the settings'
            // per-API map holds an entry for it, and the same g1_2 object is passed as both
            // callback arguments to the builder.
            for (pc.d_2 api : (Iterable<pc.d_2>) apis.keySet()) {
                Object options = apis.getOrDefault(api, null);
                boolean optional;
                if (settingsByApi.get(api) != null) {
                    optional = true;
                } else {
                    optional = false;
                }
                optionalByApi.put(api, optional);
                g1_2 clientCallbacks = new g1_2(api, optional);
                clientCallbacksList.add(clientCallbacks);
                m_2 clientBuilder = api.a;
                w_2.o(clientBuilder);
                sc.h_2 builtClient = clientBuilder.a(applicationContext, mainLooper, clientSettings, options,
                        clientCallbacks, clientCallbacks);
                // Clients are keyed by the API's b field, and this map feeds both the mode
                // computation and the combined client.
                clientsByKey.put(api.b, builtClient);
            }
            int signInMode = a0_2.e(clientsByKey.values(), true);
            // The combined client gets a fresh lock, the two listener lists holding this object,
            // and the per-API clients and optional flags built above.
            a0_2 client = new a0_2(applicationContext, new ReentrantLock(), mainLooper, clientSettings,
                    availability, signInClientBuilder, optionalByApi, connectionCallbacks, failedListeners,
                    clientsByKey, -1, signInMode, clientCallbacksList);
            Set allClients = pc.k_2.a;
            // The client set is a static shared collection, so the add happens while holding its
            // monitor.
            synchronized (allClients) {
                allClients.add(client);
            }
            apiClient = client;
        }
    }

    /**
     * Renders each byte as exactly two uppercase hex digits. Integer.toHexString sign-extends
     * negative bytes, so -85 gives "ffffffab" and only "AB" is kept, while 10 gives "a", padded to
     * "0A"; an empty array gives an empty string.
     */
    public static String toHex(byte[] bytes) {
        // Capacity is two characters per byte, the exact output length.
        StringBuilder builder = new StringBuilder(bytes.length * 2);

        for (int i = 0; i < bytes.length; ++i) {
            String hex = Integer.toHexString(bytes[i]);
            int length = hex.length();
            String padded = hex;
            if (length == 1) {
                padded = "0".concat(hex);
            }

            hex = padded;
            if (length > 2) {
                hex = padded.substring(length - 2, length);
            }

            builder.append(hex.toUpperCase());
        }

        return builder.toString();
    }

    /**
     * Looks up the package, takes its first signature, parses it as a certificate and digests the
     * encoded certificate with SHA1, rendered through toHex.
     */
    public static String getSignatureSha1(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        String sha1 = null;

        PackageInfo packageInfo;
        try {
            // The signatures array read next must be filled by a lookup made with these flags.
            packageInfo = packageManager.getPackageInfo(packageName, 64);
        } catch (PackageManager.NameNotFoundException e) {
            // Each checked failure in this method is printed and leaves that step's variable null.
            e.printStackTrace();
            packageInfo = null;
        }

        byte[] signature = packageInfo.signatures[0].toByteArray();
        ByteArrayInputStream stream = new ByteArrayInputStream(signature);

        CertificateFactory factory;
        try {
            factory = CertificateFactory.getInstance("");
        } catch (CertificateException e) {
            e.printStackTrace();
            factory = null;
        }

        Certificate certificate;
        try {
            certificate = (X509Certificate) factory.generateCertificate(stream);
        } catch (CertificateException e) {
            e.printStackTrace();
            certificate = null;
        }

        try {
            // If no SHA1 digest is available or the certificate cannot be encoded, sha1 stays null
            // and null is returned.
            sha1 = toHex(MessageDigest.getInstance("SHA1").digest(certificate.getEncoded()));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (CertificateEncodingException e) {
            e.printStackTrace();
        }

        com.bumptech.glide.d_2.p("SHA1: " + sha1);
        return sha1;
    }

    /**
     * Latitude and longitude are written with String.valueOf and joined by a comma: (52.5, 13.4)
     * gives latlng=52.5,13.4&sensor=false&key= followed by apiKey.
     */
    public final void geocode(double latitude, double longitude, RequestQueue queue, LocationCallback2 callback) {
        StringBuilder builder = new StringBuilder();
        builder.append("https://maps.googleapis.com/maps/api/geocode/json?latlng=");
        builder.append(String.valueOf(latitude));
        builder.append(",");
        builder.append(String.valueOf(longitude));
        builder.append("&sensor=false&key=");
        builder.append(this.apiKey);
        String url = builder.toString();
        builder = new StringBuilder();
        builder.append("URL: ");
        builder.append(url);
        // After this line, the URL is the single argument of an AccountJobTask run on AsyncTask's
        // shared thread pool, given a binding of this client, the queue and the callback. geocode
        // returns without waiting for any result.
        com.bumptech.glide.d_2.p(builder.toString());
        (new AccountJobTask(this, new AddButtonBinding(this, queue, callback, 28))).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);
    }

    @Override
    public final void onConnected(Bundle bundle) {
    }

    @Override
    public final void onConnectionFailed(ConnectionResult result) {
    }

    @Override
    public final void onConnectionSuspended(int cause) {
    }

    /**
     * Location updates are ignored; no state is kept from them.
     */
    @Override
    public final void onLocationChanged(Location location) {
    }
}
