/*
 * Decides whether data collection is on by default for a given name. A value stored in a
 * preference file in device-protected storage wins. Without it, a manifest meta-data flag is used.
 * If neither is present, the default is true.
 */
package bh;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public final class DataCollectionConfig {

  public final boolean dataCollectionEnabled;

  public DataCollectionConfig(Context context, String str) {
    // Device-protected storage can be read before the user unlocks the device, so the setting can
    // be resolved during direct boot.
    Context deviceProtectedStorageContext = ContextCompat.createDeviceProtectedStorageContext(
      context
    );
    // The name is appended to the file name, so each name has its own file; mode 0 is private to
    // the app.
    SharedPreferences sharedPreferences = deviceProtectedStorageContext.getSharedPreferences(
      "com.google.firebase.common.prefs:" + str,
      0
    );
    boolean enabled;
    if (sharedPreferences.contains("firebase_data_collection_default_enabled")) {
      // The true default is never used, because contains has just confirmed the key exists.
      enabled = sharedPreferences.getBoolean(
        "firebase_data_collection_default_enabled",
        true
      );
    } else {
      // This is the value when the manifest has no such key or the metadata cannot be read.
      enabled = true;
      try {
        PackageManager pm = deviceProtectedStorageContext.getPackageManager();
        if (pm != null) {
          ApplicationInfo applicationInfo = pm.getApplicationInfo(
            deviceProtectedStorageContext.getPackageName(),
            PackageManager.GET_META_DATA
          );
          if (
            (applicationInfo != null) &&
            (applicationInfo.metaData != null) &&
            applicationInfo.metaData.containsKey(
              "firebase_data_collection_default_enabled"
            )
          ) {
            enabled =
              applicationInfo.metaData.getBoolean(
                "firebase_data_collection_default_enabled"
              );
          }
        }
      } catch (PackageManager.NameNotFoundException unused) {}
    }

    this.dataCollectionEnabled = enabled;
  }
}
