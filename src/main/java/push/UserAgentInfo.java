/*
 * Holds one string, encodedUserAgent, filled by whichever of the three constructors runs. The
 * no-argument constructor builds a map with a name, a version and an env map holding the Android
 * SDK level, passes it to com.auth0.android.request.internal.b_2.a.i, and stores the URL-safe,
 * unwrapped Base64 of the returned string's UTF-8 bytes. The remote-message constructor stores the
 * value remoteMessage.i returns for the gcm.n.body key, and the int constructor leaves the field
 * null.
 */
package push;

import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import l5.e_2;

import tc.b_2;

public final class UserAgentInfo {
    public String encodedUserAgent;

    public UserAgentInfo() {
        TextUtils.isEmpty("Auth0.Android");
        TextUtils.isEmpty("2.7.0");
        HashMap envMap = new HashMap<>();
        // The SDK level is stored as a string under the key android.
        envMap.put("android", String.valueOf(Build.VERSION.SDK_INT));
        if (!TextUtils.isEmpty(null)) {
            envMap.put("auth0.android", null);
        }
        // The env map is made read-only before it is nested into the outer map.
        Map env = Collections.unmodifiableMap(envMap);
        b_2.l(env, "unmodifiableMap(tmpEnv)");
        HashMap map = new HashMap<>();
        map.put("name", "Auth0.Android");
        map.put("version", "2.7.0");
        map.put("env", env);
        String json = com.auth0.android.request.internal.b_2.a.i(map);
        b_2.l(json, "json");
        Charset charset = StandardCharsets.UTF_8;
        b_2.l(charset, "UTF_8");
        byte[] bytes = json.getBytes(charset);
        b_2.l(bytes, "(this as java.lang.String).getBytes(charset)");
        // Flag 10 is Base64.URL_SAFE (8) plus Base64.NO_WRAP (2): no plus or slash characters and
        // no line breaks.
        byte[] encoded = Base64.encode(bytes, 10);
        b_2.l(encoded, "encode(bytes, Base64.URL_SAFE or Base64.NO_WRAP)");
        // Base64 output is plain ASCII, so decoding it as UTF-8 yields the same characters.
        this.encodedUserAgent = new String(encoded, charset);
    }

    public UserAgentInfo(e_2 remoteMessage) {
        remoteMessage.i("gcm.n.title");
        remoteMessage.f("gcm.n.title");
        Object[] titleArgs = remoteMessage.e("gcm.n.title");
        if (titleArgs != null) {
            String[] titleStrings = new String[titleArgs.length];
            for (int i = 0; i < titleArgs.length; i++) {
                titleStrings[i] = String.valueOf(titleArgs[i]);
            }
        }
        // This key's value is the only one kept in the field.
        this.encodedUserAgent = remoteMessage.i("gcm.n.body");
        remoteMessage.f("gcm.n.body");
        Object[] bodyArgs = remoteMessage.e("gcm.n.body");
        if (bodyArgs != null) {
            String[] bodyStrings = new String[bodyArgs.length];
            for (int i2 = 0; i2 < bodyArgs.length; i2++) {
                bodyStrings[i2] = String.valueOf(bodyArgs[i2]);
            }
        }
        remoteMessage.i("gcm.n.icon");
        if (TextUtils.isEmpty(remoteMessage.i("gcm.n.sound2"))) {
            remoteMessage.i("gcm.n.sound");
        }
        remoteMessage.i("gcm.n.tag");
        remoteMessage.i("gcm.n.color");
        remoteMessage.i("gcm.n.click_action");
        remoteMessage.i("gcm.n.android_channel_id");
        String link = remoteMessage.i("gcm.n.link_android");
        // gcm.n.link_android takes precedence; gcm.n.link is read only when that value is empty.
        if (TextUtils.isEmpty(link)) {
            link = remoteMessage.i("gcm.n.link");
        }
        if (!TextUtils.isEmpty(link)) {
            Uri.parse(link);
        }
        remoteMessage.i("gcm.n.image");
        remoteMessage.i("gcm.n.ticker");
        remoteMessage.b("gcm.n.notification_priority");
        remoteMessage.b("gcm.n.visibility");
        remoteMessage.b("gcm.n.notification_count");
        remoteMessage.a("gcm.n.sticky");
        remoteMessage.a("gcm.n.local_only");
        remoteMessage.a("gcm.n.default_sound");
        remoteMessage.a("gcm.n.default_vibrate_timings");
        remoteMessage.a("gcm.n.default_light_settings");
        remoteMessage.g();
        remoteMessage.d();
        remoteMessage.j();
    }

    /**
     * Leaves encodedUserAgent null; the int argument is not read.
     */
    public UserAgentInfo(int i) {
    }
}
