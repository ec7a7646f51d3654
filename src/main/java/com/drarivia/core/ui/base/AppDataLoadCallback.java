package com.drarivia.core.ui.base;

import app.attribute.result.ServerStatus;
import app.base.BaseActivity;
import app.member.StatusCallback;

/** Runs the held-back step once the application data has been reloaded, whatever its status. */
public final class AppDataLoadCallback implements StatusCallback {
    public final Runnable next;
    public final boolean reload;
    public final BaseActivity activity;

    public AppDataLoadCallback(Runnable next, boolean reload, BaseActivity activity) {
        this.next = next;
        this.reload = reload;
        this.activity = activity;
    }

    @Override
    public void onStatus(ServerStatus result, String errorStatus) {
        next.run();
    }
}
