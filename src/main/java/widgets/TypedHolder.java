package widgets;

import android.app.ActivityManager;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import com.drarivia.sdk.careui.views.CareTimePicker;
import com.google.android.gms.internal.measurement.u4_2;
import com.google.android.gms.internal.measurement.xa_2;
import com.google.crypto.tink.internal.w_2;
import com.google.firebase.perf.metrics.Counter;
import com.google.firebase.perf.metrics.Trace;
import com.google.firebase.perf.session.PerfSession;
import com.google.gson.internal.bind.TreeTypeAdapter;
import com.google.gson.m_2;
import com.google.gson.o_2;
import com.launchdarkly.sdk.android.r0_2;

import app.attribute.result.ResponseCallback;
import app.attribute.result.ServerStatus;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.security.GeneralSecurityException;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import crypto.EngineCreator;
import crypto.EnginePolicy;
import crypto.EngineRegistry;

import org.json.JSONException;
import org.json.JSONObject;

import app.measurement.MeasurementComponent;
import app.measurement.MeasurementPrefs;
import app.measurement.MeasurementService;
import app.measurement.PaymentReadiness;
import app.measurement.SessionTracker;

import app.client.DismissAnimationListener;
import app.collection.CompactMap;
import app.common.ValueSupplier;
import app.connection.ConnectionListener;
import app.factory.ObjectFactory;
import app.location.AddressLookupCallback;
import app.registry.Registration;
import app.text.TextSupplier;
import app.time.WallClock;

import app.perf.SessionRecord;
import app.perf.TraceRecord;
import app.perf.TraceRecordBuilder;

import app.tasks.SuccessStep;
import app.tasks.TaskResult;

/**
 * One class serving many roles; uiType picks which role and target holds the object that role acts
 * on.
 */
public final class TypedHolder implements ValueSetter, ResponseCallback, ConnectionListener, ValueSupplier, EnginePolicy, ObjectFactory, SuccessStep, m_2 {
    public int uiType;
    public final Object target;

    public TypedHolder(Object target, int uiType) {
        this.uiType = uiType;
        this.target = target;
    }

    /**
     * Tag 26 marks the gson adapter role used by c.
     */
    public TypedHolder(TreeTypeAdapter treeTypeAdapter) {
        this(treeTypeAdapter, 26);
    }

    /**
     * Builds a sorted set of prefixes from the names plus this app's package name, so no stored
     * entry starts with another.
     */
    public TypedHolder(Context context, ArrayList<String> arrayList) {
        this.uiType = 3;
        this.target = new TreeSet();
        TreeSet treeSet = (TreeSet) this.target;
        treeSet.clear();
        // The HashSet drops duplicate names, so adding the same name twice changes nothing.
        HashSet hashSet = new HashSet();
        hashSet.addAll(arrayList);
        if (context != null) {
            hashSet.add(context.getApplicationContext().getPackageName());
        }
        Iterator it = hashSet.iterator();
        while (it.hasNext()) {
            String str = (String) it.next();
            Iterator it2 = ((TreeSet) this.target).iterator();
            boolean addName = true;
            // scan stored prefixes until the first one that is not a prefix of str
            while (it2.hasNext()) {
                String str2 = (String) it2.next();
                // A shorter stored prefix already covers str, for example "com.a" covers
                // "com.a.b", so str is not added.
                if (str.startsWith(str2)) {
                    addName = false;
                    continue;
                }
                // str is shorter than a stored entry, so that entry is removed and str covers it.
                if (str2.startsWith(str)) {
                    ((TreeSet) this.target).remove(str2);
                }
                break;
            }
            if (addName) {
                ((TreeSet) this.target).add(str);
            }
        }
    }

    public TypedHolder(MeasurementComponent component) {
        this.uiType = 10;
        this.target = component;
        // The component is checked as soon as it arrives, before the holder is used.
        w_2.o(component);
    }

    public TypedHolder(Registration registration) {
        this.uiType = 9;
        this.target = registration;
        // A null registration fails at construction instead of on first use.
        if (registration == null) {
            throw new NullPointerException("null reference");
        }
    }

    /**
     * Tag 18 marks the crypto role used by getInstance.
     */
    public TypedHolder(EngineCreator engineCreator) {
        this(engineCreator, 18);
    }

    /**
     * Turns the wrapped Trace into a record with name, timing, counters, subtraces, attributes and
     * sessions.
     */
    public final TraceRecord buildTraceProto() {
        TraceRecordBuilder builder = TraceRecord.newBuilder();
        builder.setName(((Trace) this.target).C);
        builder.setStartTime(((Trace) this.target).J.z);
        builder.setDuration(((Trace) this.target).J.b(((Trace) this.target).K));
        for (Counter counter : (Collection<Counter>) ((Trace) this.target).D.values()) {
            String str = counter.z;
            long count = counter.A.get();
            str.getClass();
            builder.copyOnWrite();
            TraceRecord.mutableCounters((TraceRecord) builder.instance).put(str, count);
        }
        ArrayList arrayList = ((Trace) this.target).G;
        if (!arrayList.isEmpty()) {
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                // Subtraces are converted recursively; tag 24 matters only for the type switch in
                // toString.
                TraceRecord subtrace = new TypedHolder((Trace) it.next(), 24).buildTraceProto();
                builder.copyOnWrite();
                TraceRecord.addSubtrace((TraceRecord) builder.instance, subtrace);
            }
        }
        Map attributes = ((Trace) this.target).getAttributes();
        builder.copyOnWrite();
        TraceRecord.mutableAttributes((TraceRecord) builder.instance).putAll(attributes);
        Trace trace = (Trace) this.target;
        List sessionList;
        // Copies the session list while holding its lock so other threads cannot change it
        // mid-copy; null sessions are dropped.
        synchronized (trace.F) {
            ArrayList arrayList2 = new ArrayList();
            Iterator it2 = trace.F.iterator();
            while (it2.hasNext()) {
                PerfSession perfSession = (PerfSession) it2.next();
                if (perfSession != null) {
                    arrayList2.add(perfSession);
                }
            }
            sessionList = Collections.unmodifiableList(arrayList2);
        }
        SessionRecord[] sessions = PerfSession.b(sessionList);
        // Sessions are added only when the conversion returns an array.
        if (sessions != null) {
            List asList = Arrays.asList(sessions);
            builder.copyOnWrite();
            TraceRecord.addAllSessions((TraceRecord) builder.instance, asList);
        }
        return (TraceRecord) builder.build();
    }

    public final Object c(o_2 element, Type type) {
        return ((TreeTypeAdapter) this.target).c.b(element, type);
    }

    @Override
    public final TaskResult convertToTrue(Object value) {
        return r0_2.q(Boolean.TRUE);
    }

    @Override // crypto.EnginePolicy
    public final Object getInstance(String str) throws GeneralSecurityException {
        EngineRegistry registry = EngineRegistry.INSTANCE;
        // Tries the providers in this fixed order; names that are not installed are skipped.
        String[] providerNames = {"GmsCore_OpenSSL", "AndroidOpenSSL", "Conscrypt"};
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < 3; i++) {
            Provider provider = Security.getProvider(providerNames[i]);
            if (provider != null) {
                arrayList.add(provider);
            }
        }
        Exception exc = null;
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            Provider provider2 = (Provider) it.next();
            try {
                EngineCreator creator = (EngineCreator) this.target;
                return creator.create(str, provider2);
            } catch (Exception e) {
                // Keeps the first failure as the cause, so the reported error comes from the most
                // preferred provider.
                if (exc == null) {
                    exc = e;
                }
            }
        }
        // Also thrown with a null cause when none of the providers is installed.
        throw new GeneralSecurityException("No good Provider found.", exc);
    }

    /**
     * Reads key-value rows into a map; column 0 is the key and column 1 the value.
     */
    public final Object queryToMap() {
        Map map;
        u4_2 store = (u4_2) this.target;
        Cursor query = store.z.query(store.A, u4_2.H, null, null, null);
        // A null cursor and zero rows both give an empty, read-only map.
        if (query == null) {
            return Collections.emptyMap();
        }
        try {
            int count = query.getCount();
            if (count == 0) {
                return Collections.emptyMap();
            }
            // small results use the compact map, larger ones a plain HashMap
            if (count <= 256) {
                map = new CompactMap(count);
            } else {
                // Load factor 1.0 with capacity count means the row count alone never forces a
                // resize.
                map = new HashMap(count, 1.0f);
            }
            while (query.moveToNext()) {
                // A repeated key keeps the value from the last row.
                map.put(query.getString(0), query.getString(1));
            }
            return map;
        } finally {
            query.close();
        }
    }

    @Override
    public final String toString() {
        // Only tags 25 and 28 give custom text; every other role uses the Object default.
        switch (this.uiType) {
            case 25:
                return ((Field) this.target).toString();
            case 28:
                return ((TextSupplier) this.target).get();
            default:
                return super.toString();
        }
    }

    /**
     * Records activity at timeMillis and starts a new session if the old one expired or a start
     * was already pending.
     */
    public final void updateSession(long timeMillis, boolean flag) {
        ((SessionTracker) this.target).checkOnWorkerThread();
        ((SessionTracker) this.target).checkInitialized();
        // Expiry is tested before lastActiveTime is updated, or the new time would hide the gap.
        if (((SessionTracker) this.target).getPrefs().isSessionExpired(timeMillis)) {
            ((SessionTracker) this.target).getPrefs().newSessionPending.set(true);
            xa_2.a();
            if (((SessionTracker) this.target).getConfig().isFeatureEnabled((String) null, PaymentReadiness.NEW_SESSION_RESET)) {
                ((SessionTracker) this.target).getSessionHelper().onSessionExpired();
            }
        }
        ((SessionTracker) this.target).getPrefs().lastActiveTime.set(timeMillis);
        // The pending flag can also come from an earlier call, so a start left over from then
        // still happens here.
        if (((SessionTracker) this.target).getPrefs().newSessionPending.get()) {
            startSession(timeMillis);
        }
    }

    public final void checkForegroundState() {
        ((SessionTracker) this.target).checkOnWorkerThread();
        MeasurementPrefs prefs = ((SessionTracker) this.target).getPrefs();
        ((WallClock) ((SessionTracker) this.target).getClock()).getClass();
        // On expiry the start is only marked pending unless the process is currently in the
        // foreground.
        if (prefs.isSessionExpired(System.currentTimeMillis())) {
            ((SessionTracker) this.target).getPrefs().newSessionPending.set(true);
            ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(runningAppProcessInfo);
            // Importance 100 is the foreground value of RunningAppProcessInfo.
            if (runningAppProcessInfo.importance == 100) {
                ((SessionTracker) this.target).getLog().verbose.log("Detected application was in foreground");
                ((WallClock) ((SessionTracker) this.target).getClock()).getClass();
                startSession(System.currentTimeMillis());
            }
        }
    }

    /**
     * Does nothing while the service is inactive, so a pending start stays pending.
     */
    public final void startSession(long timeMillis) {
        ((SessionTracker) this.target).checkOnWorkerThread();
        if (((MeasurementService) ((SessionTracker) this.target).service).isActive()) {
            ((SessionTracker) this.target).getPrefs().lastActiveTime.set(timeMillis);
            ((WallClock) ((SessionTracker) this.target).getClock()).getClass();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            ((SessionTracker) this.target).getLog().verbose.logValue("Session started, time", Long.valueOf(elapsedRealtime));
            // The session id is timeMillis in whole seconds, for example 1700000000123 gives
            // 1700000000.
            Long sessionId = Long.valueOf(timeMillis / 1000);
            ((SessionTracker) this.target).getEventLogger().setUserProperty("auto", "_sid", sessionId, timeMillis);
            ((SessionTracker) this.target).getPrefs().sessionId.set((long) sessionId.longValue());
            ((SessionTracker) this.target).getPrefs().newSessionPending.set(false);
            Bundle bundle = new Bundle();
            bundle.putLong("_sid", sessionId.longValue());
            ((SessionTracker) this.target).getEventLogger().logEvent(timeMillis, bundle, "auto", "_s");
            String ffr = ((SessionTracker) this.target).getPrefs().sessionSource.get();
            // The source event is logged only when a source string is stored.
            if (!TextUtils.isEmpty(ffr)) {
                Bundle bundle2 = new Bundle();
                bundle2.putString("_ffr", ffr);
                ((SessionTracker) this.target).getEventLogger().logEvent(timeMillis, bundle2, "auto", "_ssr");
            }
        }
    }

    @Override
    public final void onConnected2() {
        ((DismissAnimationListener) this.target).onConnected((Bundle) null);
    }

    @Override
    public final void onConnectionSuspended(int cause) {
        ((DismissAnimationListener) this.target).onConnectionSuspended(cause);
    }

    @Override
    public final void setValue(String str) {
        CareTimePicker careTimePicker = (CareTimePicker) this.target;
        // Stores the value, then applies limits so it stays within the allowed range.
        careTimePicker.hour = str;
        careTimePicker.applyLimits();
    }

    @Override
    public final void onResponse(JSONObject response, ServerStatus status, String statusString, String responseData) {
        // Any status other than OK reports no city, state or zip with the status passed through
        // unchanged.
        if (status != ServerStatus.OK) {
            ((AddressLookupCallback) this.target).onAddressResult(status, (String) null, (String) null, (String) null);
            return;
        }
        try {
            JSONObject jSONObject = response.getJSONObject("data");
            String string = jSONObject.getString("city");
            String string2 = jSONObject.getString("state");
            String string3 = jSONObject.getString("zip");
            ((AddressLookupCallback) this.target).onAddressResult(status, string, string2, string3);
        } catch (JSONException unused) {
            ((AddressLookupCallback) this.target).onAddressResult(ServerStatus.GENERAL_ERROR, (String) null, (String) null, (String) null);
        }
    }
}
