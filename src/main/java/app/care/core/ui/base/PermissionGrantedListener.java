package app.care.core.ui.base;

import android.content.Context;

import app.base.ActivityCallbacks;

/**
 * What a screen runs once the permissions it asked for are granted, in the form the conversation
 * writes it; BaseActivity keeps it as its ActivityCallbacks and calls onPermissionsGranted.
 */
public abstract class PermissionGrantedListener implements ActivityCallbacks {
    public abstract void setPermissionGranted(Context context);

    @Override
    public void onPermissionsGranted(Context context) {
        setPermissionGranted(context);
    }
}
