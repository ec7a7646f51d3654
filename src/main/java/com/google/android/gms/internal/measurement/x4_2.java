package com.google.android.gms.internal.measurement;

import org.json.JSONObject;

import app.attribute.result.ResponseCallback;
import app.attribute.result.ServerStatus;
import app.member.SessionState;
import app.member.StatusCallback;

/**
 * The app's response handlers picked by kind: 20 is the answer to MemberSessionHandler.logout,
 * which clears the stored session once the server has ended it and then reports the status.
 * Built with (root, kind, view) it is a small view binding: A the root, B the view inside it
 * (19: a single-select dialog row, 25/26: test-harness screens).
 */
public final class x4_2 extends android.support.v4.media.b_2 implements ResponseCallback, app.base.BaseActivity.OnSlidingMenuToggledListener {
    public final Object target;
    public final Object listener;
    public final int kind;
    /**
     * The preferences key of the stored measurement setting this object stands for (DispatchRunnable
     * case 4), or a binding's root view.
     */
    public Object A;
    /** A binding's view. */
    public Object B;

    /** Built with no arguments it is the job screens' component builder: c, the network component it builds over. */
    public Object c;

    public x4_2() {
        this(null, null, 0);
    }

    /** The built component. */
    public x4_2 f() {
        return this;
    }

    /** The job screens' and the dashboard's component, over the network component. */
    @Override
    public viewmodel.DashboardComponent e() {
        return new viewmodel.DashboardComponent(c);
    }

    /** Built with a kind alone it is a list builder: 15, an action sheet's rows (ii.SheetItem) in c. */
    public x4_2(int kind) {
        this(null, null, kind);
        this.c = new java.util.ArrayList<>();
    }

    /** Built with the job screens' dependencies and kind 0 it is the Hoopla apply screen's component: b, the dependencies. */
    public Object b;

    public x4_2(Object dependencies, int kind) {
        this(dependencies, null, kind);
        this.b = dependencies;
    }

    public x4_2(Object target, Object listener, int kind) {
        this.e = () -> c;
        this.target = target;
        this.listener = listener;
        this.kind = kind;
    }

    public x4_2(Object root, int kind, Object view) {
        this.target = root;
        this.listener = null;
        this.kind = kind;
        this.A = root;
        this.B = view;
    }

    @Override
    public final void onResponse(JSONObject response, ServerStatus serverStatus, String errorMessage, String errorDescription) {
        switch (this.kind) {
            case 20:
                if (serverStatus == ServerStatus.OK) {
                    ((SessionState) SessionState.getInstance()).clearSession();
                }
                ((StatusCallback) this.listener).onStatus(serverStatus, errorMessage);
                return;
            case 14:
                // The on-the-job guide, skipped: it closes once the server has kept that.
                if (serverStatus == ServerStatus.OK) {
                    ((android.app.Activity) this.target).finish();
                }
                return;
            default:
                throw new AssertionError(this.kind);
        }
    }
}
