package io.sentry.util;

import app.attribute.result.ServerStatus;
import app.member.StatusCallback;

/**
 * Small callbacks chosen by kind; kind 3 takes the status of the background account sync the
 * application starts when the first screen shows, which needs no further handling.
 */
public final class a_2 implements StatusCallback {
    public final int kind;

    public a_2(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onStatus(ServerStatus result, String errorStatus) {
    }
}
