/*
 * Handles a server JSON reply that may demand an upgrade: when upgradeApp is MUST_UPGRADE it shows
 * a message through the app's ContextProvider and returns TRUE, otherwise FALSE. The localized
 * force_upgrade_message is preferred, and the reply's own message field is used when no Context is
 * given or the lookup yields null.
 */
package app.forceupgrade;

import android.content.Context;

import gg.a1_2;

import kotlin.jvm.internal.Intrinsics;

import app.context.ContextProvider;

import app.resources.AppContextHolder;
import app.resources.StringResources;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

public final class ForceUpgradeHandler extends a1_2 {
    @Nullable
    @Override
    public final Boolean process(@NotNull JSONObject jbody, @Nullable Context context) {
        try {
            String str = jbody.getString("upgradeApp");
            if (str == null || !Intrinsics.areEqual(str, "MUST_UPGRADE")) {
                return Boolean.FALSE;
            }

            ContextProvider contextProvider = AppContextHolder.instance.contextProvider;
            String message;
            if (context != null) {
                message = context.getString(StringResources.force_upgrade_message);
                if (message != null) {
                    contextProvider.showMessage(message);
                    return Boolean.TRUE;
                }
            }

            message = jbody.getString("message");
            contextProvider.showMessage(message);
            return Boolean.TRUE;
        } catch (JSONException e) {
            e.printStackTrace();
            return Boolean.FALSE;
        }
    }
}
