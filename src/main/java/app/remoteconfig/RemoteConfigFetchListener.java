/*
 * Handles both stages of a Firebase Remote Config refresh, chosen by kind. Kind 0 reacts to the
 * fetch and, on success, starts activate() with a new listener of kind 1. Any other kind reacts to
 * activation and copies each key's string value into the owner's values map. A fetch therefore has
 * to complete successfully before activation runs, and values is only filled after both stages
 * succeed. A failure at either stage is only logged: nothing is retried and values keeps whatever
 * it held before.
 */
package app.remoteconfig;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.Iterator;
import java.util.Objects;
import java.util.Set;

import logging.ErrorLogger;

public final class RemoteConfigFetchListener implements OnCompleteListener {
    public final int kind;
    public final RemoteConfigManager owner;

    public RemoteConfigFetchListener(RemoteConfigManager remoteConfigManager, int i) {
        this.kind = i;
        this.owner = remoteConfigManager;
    }

    @Override
    public final void onComplete(Task task) {
        int i = this.kind;
        RemoteConfigManager remoteConfigManager = this.owner;
        switch (i) {
            case 0:
                remoteConfigManager.getClass();
                if (task.isSuccessful()) {
                    ErrorLogger.log("Remote Config Values Fetched Successfully");
                    // Chaining activate here means fetched values take effect only after a
                    // successful fetch; a failed fetch never reaches activation.
                    remoteConfigManager.remoteConfig.activate().addOnCompleteListener(new RemoteConfigFetchListener(remoteConfigManager, 1));
                    return;
                }
                Objects.toString(task.getException());
                ErrorLogger.log("Remote Config Values Fetch Failed with exception: " + task.getException());
                return;
            default:
                remoteConfigManager.getClass();
                if (task.isSuccessful()) {
                    ErrorLogger.log("Remote Config Values Activated Successfully");
                    // An empty prefix matches all keys. Existing entries in values are overwritten
                    // by key, and keys that have disappeared are never removed from the map.
                    Iterator it = remoteConfigManager.remoteConfig.getKeysByPrefix("").iterator();
                    while (it.hasNext()) {
                        String str = (String) it.next();
                        Log.v("FirebaseRemoteConfig", " " + str);
                        remoteConfigManager.values.put(str, remoteConfigManager.remoteConfig.getString(str));
                    }
                    // Only when e_2.isDebugBuild() returns true are the seeker and provider keys
                    // logged again with a c- prefix; values is unaffected by this block.
                    if (com.bumptech.glide.e_2.isDebugBuild()) {
                        Set seekerKeys = remoteConfigManager.remoteConfig.getKeysByPrefix("seeker");
                        Set providerKeys = remoteConfigManager.remoteConfig.getKeysByPrefix("provider");
                        Iterator it2 = seekerKeys.iterator();
                        while (it2.hasNext()) {
                            String str2 = (String) it2.next();
                            remoteConfigManager.remoteConfig.getString(str2);
                            ErrorLogger.log("c-" + str2 + ": " + remoteConfigManager.remoteConfig.getString(str2));
                        }
                        Iterator it3 = providerKeys.iterator();
                        while (it3.hasNext()) {
                            String str3 = (String) it3.next();
                            remoteConfigManager.remoteConfig.getString(str3);
                            ErrorLogger.log("c-" + str3 + ": " + remoteConfigManager.remoteConfig.getString(str3));
                        }
                        return;
                    }
                    return;
                }
                Objects.toString(task.getException());
                ErrorLogger.log("Remote Config Values Activated Failed" + task.getException());
                return;
        }
    }
}
