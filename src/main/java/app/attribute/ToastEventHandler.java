/*
 * Implements Kotlin's two-argument function type so it can be passed as a toast action callback.
 * It receives the view and the toast and refreshes the container views of the owning activity.
 * Both branches currently do the same thing, so the action code has no effect on the result.
 */
package app.attribute;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.drarivia.testharness.hoopla.HooplaToastActivity;

import kotlin.Unit;

import app.view.ContainerViews;

import kotlin.jvm.functions.Function2;

public final class ToastEventHandler implements Function2 {
    public final int action;
    public final HooplaToastActivity activity;

    public ToastEventHandler(HooplaToastActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    /**
     * Both branches refresh the activity's container, so codes 0, 1 and any other value behave
     * alike.
     */
    public final void onToastAction(View view, Toast toast) {
        switch (this.action) {
            case 0: {
                ViewGroup container = this.activity.container;
                ContainerViews.of(container).refresh();
                return;
            }
            default: {
                ViewGroup container = this.activity.container;
                ContainerViews.of(container).refresh();
                return;
            }
        }
    }

    @Override
    public final Object invoke(Object view, Object toast) {
        switch (this.action) {
            default: {
                onToastAction((View)view, (Toast)toast);
                return Unit.INSTANCE;
            }
            case 0: 
        }
        onToastAction((View)view, (Toast)toast);
        return Unit.INSTANCE;
    }
}
