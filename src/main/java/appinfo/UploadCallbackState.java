package appinfo;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import app.resources.AppContextHolder;

/**
 * Version facts of the installed app that the application's static getters hand out; the version name is
 * cached here by its reader.
 */
public final class UploadCallbackState {
    public Object cachedVersionName;

    /** The installed version code, or 0 when the package lookup fails. */
    public final int getVersionCode() {
        try {
            Context context = AppContextHolder.getContext();
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
