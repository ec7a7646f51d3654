package android.support.v4.media;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.datepicker.m_2;
import com.launchdarkly.sdk.android.r0_2;

import gg.a1_2;
import gg.p1_2;
import gg.q1_2;
import gg.w_2;
import gg.x_2;
import gg.z0_2;

import app.links.n_2;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import l.s_2;

import org.json.JSONException;
import org.json.JSONObject;

import yd.k_2;

import ym.d0_2;
import ym.e0_2;

/**
 * Holds eight untyped slots that the constructors and builder methods below fill and read.
 */
public final class c_2 {
    public Object c;
    public Object b;
    public Object e;
    public Object f;
    public Object d;
    public Object g;
    public Object h;
    public Object a;

    /**
     * Copies the eight fields of the report into the slots, so a later a() can rebuild an
     * equivalent w_2 after slots are changed.
     */
    public c_2(q1_2 report) {
        w_2 source = (w_2) report;
        this.a = source.b;
        this.b = source.c;
        this.c = source.d;
        this.d = source.e;
        this.e = source.f;
        this.f = source.g;
        this.g = source.h;
        this.h = source.i;
    }

    public c_2(q1_2 report, int ignored) {
        this(report);
    }

    /**
     * Reads the calendar style attributes and resolves each style resource id into a slot; an id
     * of 0 is passed on when the attribute is absent.
     */
    public c_2(Context context) {
        int materialCalendarStyle = yd.a_2.materialCalendarStyle;
        TypedArray attributes = context.obtainStyledAttributes(ne.b_2.b(context, m_2.class.getCanonicalName(), materialCalendarStyle), k_2.MaterialCalendar);
        this.a = s_2.b(context, attributes.getResourceId(k_2.MaterialCalendar_dayStyle, 0));
        this.g = s_2.b(context, attributes.getResourceId(k_2.MaterialCalendar_dayInvalidStyle, 0));
        this.b = s_2.b(context, attributes.getResourceId(k_2.MaterialCalendar_daySelectedStyle, 0));
        this.c = s_2.b(context, attributes.getResourceId(k_2.MaterialCalendar_dayTodayStyle, 0));
        ColorStateList tint = ne.c_2.a(context, attributes, k_2.MaterialCalendar_rangeFillColor);
        this.d = s_2.b(context, attributes.getResourceId(k_2.MaterialCalendar_yearStyle, 0));
        this.e = s_2.b(context, attributes.getResourceId(k_2.MaterialCalendar_yearSelectedStyle, 0));
        this.f = s_2.b(context, attributes.getResourceId(k_2.MaterialCalendar_yearTodayStyle, 0));
        Paint rangeFillPaint = new Paint();
        this.h = rangeFillPaint;
        // Only the default color of the range fill tint is used, so state-specific colors are
        // dropped.
        rangeFillPaint.setColor(tint.getDefaultColor());
        // The typed array is recycled only after every attribute has been read from it.
        attributes.recycle();
    }

    public c_2(ViewGroup existingAttributesContainer, View addItemView, View resolveBadgeContainer, View customAttributesContainer, View tagContainer, View existingResolveBadgeContainer, View previewViewContainer, View previewTagContainer, int setAttributeViewFactory) {
        this.a = existingAttributesContainer;
        this.b = addItemView;
        this.c = resolveBadgeContainer;
        this.d = customAttributesContainer;
        this.e = tagContainer;
        this.f = existingResolveBadgeContainer;
        this.g = previewViewContainer;
        this.h = previewTagContainer;
    }

    /**
     * Builds a w_2 only when all six required slots a to f are set; g and h may stay null. The
     * error names every missing property at once, in slot order.
     */
    public final w_2 a() {
        String missing = "";
        if (this.a == null) {
            missing = " sdkVersion";
        }
        if (this.b == null) {
            missing = missing.concat(" gmpAppId");
        }
        if (this.c == null) {
            missing = b_2.i(missing, " platform");
        }
        if (this.d == null) {
            missing = b_2.i(missing, " installationUuid");
        }
        if (this.e == null) {
            missing = b_2.i(missing, " buildVersion");
        }
        if (this.f == null) {
            missing = b_2.i(missing, " displayVersion");
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(missing));
        }
        return new w_2((String) this.a, (String) this.b, (Integer) this.c, (String) this.d, (String) this.e, (String) this.f, (p1_2) this.g, (z0_2) this.h);
    }

    /**
     * Builds an x_2 only when slots b and a to g are set; h may stay null. The message lists each
     * missing name, starting with pid.
     */
    public final x_2 b() {
        String missing = "";
        if (this.b == null) {
            missing = " pid";
        }
        if (this.a == null) {
            missing = missing.concat(" processName");
        }
        if (this.c == null) {
            missing = b_2.i(missing, " reasonCode");
        }
        if (this.d == null) {
            missing = b_2.i(missing, " importance");
        }
        if (this.e == null) {
            missing = b_2.i(missing, " pss");
        }
        if (this.f == null) {
            missing = b_2.i(missing, " rss");
        }
        if (this.g == null) {
            missing = b_2.i(missing, " timestamp");
        }
        // Every cast below assumes the slot was filled with the matching boxed type; a wrong type
        // fails with ClassCastException.
        if (missing.isEmpty()) {
            return new x_2((Integer) this.b, (String) this.a, (Integer) this.c, (Integer) this.d, (Long) this.e, (Long) this.f, (Long) this.g, (String) this.h);
        }
        throw new IllegalStateException("Missing required properties:".concat(missing));
    }

    public final void d(JSONObject json) throws JSONException {
        String tokenType = a1_2.v("token_type", json);
        n_2.f("token type must not be empty if defined", tokenType);
        this.a = tokenType;
        String accessToken = a1_2.w("access_token", json);
        if (accessToken != null) {
            n_2.f("access token cannot be empty if specified", accessToken);
        }
        this.c = accessToken;
        this.d = a1_2.p("expires_at", json);
        if (json.has("expires_in")) {
            Long expiresIn = json.getLong("expires_in");
            if (expiresIn != null) {
                // An "expires_in" value replaces any "expires_at" read above, turning seconds from
                // now into an absolute epoch time in milliseconds; for example 3600 becomes the
                // current time plus 3,600,000.
                this.d = (Long) Long.valueOf(System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(expiresIn.longValue()));
            } else {
                this.d = null;
            }
        }
        String refreshToken = a1_2.w("refresh_token", json);
        if (refreshToken != null) {
            n_2.f("refresh token must not be empty if defined", refreshToken);
        }
        this.f = refreshToken;
        String idToken = a1_2.w("id_token", json);
        if (idToken != null) {
            n_2.f("id token must not be empty if defined", idToken);
        }
        this.e = idToken;
        String scopeString = a1_2.w("scope", json);
        // A missing or empty "scope" leaves the scope slot null rather than holding an empty
        // collection.
        if (TextUtils.isEmpty(scopeString)) {
            this.g = null;
        } else {
            // Scopes are split on runs of spaces, so "read  write" yields two entries with no
            // empty ones between them.
            String[] scopeParts = scopeString.split(" +");
            this.g = sm.c_2.a(Arrays.asList(scopeParts == null ? new String[0] : scopeParts));
        }
        // Keys that are not standard token fields are kept as extra parameters.
        HashSet reservedKeys = e0_2.i;
        Map map = new LinkedHashMap<>();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // Only keys outside the reserved set are copied, and each value is stored as its
            // string form, so nested objects end up as JSON text.
            if (!reservedKeys.contains(key)) {
                map.put(key, json.get(key).toString());
            }
        }
        this.h = r0_2.i(map, e0_2.i);
    }

    /**
     * Slots left unset are passed as null, with no check for required values.
     */
    public final e0_2 c() {
        return new e0_2((d0_2) this.b, (String) this.a, (String) this.c, (Long) this.d, (String) this.e, (String) this.f, (String) this.g, (Map) this.h);
    }

    /**
     * A request is required; extra parameters start as an empty map so c() never receives null for
     * them.
     */
    public c_2(d0_2 request) {
        if (request == null) {
            throw new NullPointerException("request cannot be null");
        }
        this.b = request;
        this.h = Collections.emptyMap();
    }

    public c_2(int ignored) {
    }
}
