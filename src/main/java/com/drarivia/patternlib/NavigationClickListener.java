/*
 * Click listener that forwards a click to a public method on the NavigationItem's base context,
 * finding it by name through reflection. kind picks the name: 0 the main click name, 1 the left, 2
 * the right, and any other value the centre. The base context must be an AppCompatActivity. The
 * method must be public, take one View, and be declared or inherited by the activity's class,
 * because getMethod finds only public members.
 */
package com.drarivia.patternlib;

import android.util.Log;
import android.view.View;

public final class NavigationClickListener implements View.OnClickListener
{
    public final int kind;
    public final NavigationItem item;

    public NavigationClickListener(NavigationItem item, int which) {
        this.kind = which;
        this.item = item;


    }

    @Override
    public final void onClick(View v) {
        // The clicked view is passed through as the handler's only argument.
        switch (kind) {
            case 0:
                // A missing method or a failing handler is logged and otherwise ignored, so a
                // wrong name does nothing.
                try {
                    ((androidx.appcompat.app.AppCompatActivity) item.baseContext).getClass().getMethod(item.onClickName, View.class)
                            .invoke(item.baseContext, v);
                } catch (Exception e) { Log.e("NavigationClickListener", "Click handler failed: " + item.onClickName, e); }
                break;
            case 1:
                try {
                    ((androidx.appcompat.app.AppCompatActivity) item.baseContext).getClass().getMethod(item.onLeftClickName, View.class)
                            .invoke(item.baseContext, v);
                } catch (Exception e) {
                    Log.e("NavigationClickListener", "Click handler failed: " + item.onLeftClickName, e);
                }
                break;
            case 2:
                try {
                    ((androidx.appcompat.app.AppCompatActivity) item.baseContext).getClass().getMethod(item.onRightClickName, View.class)
                            .invoke(item.baseContext, v);
                } catch (Exception e) { Log.e("NavigationClickListener", "Click handler failed: " + item.onRightClickName, e); }
                break;
            // Unrecognised kinds, negative or above 2, land here and call the centre handler.
            default:
                try {
                    ((androidx.appcompat.app.AppCompatActivity) item.baseContext).getClass().getMethod(item.onCenterClickName, View.class)
                            .invoke(item.baseContext, v);
                } catch (Exception e) {
                    Log.e("NavigationClickListener", "Click handler failed: " + item.onCenterClickName, e);
                }
        }
    }
}
