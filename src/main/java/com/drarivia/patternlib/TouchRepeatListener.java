/*
 * Touch handler for a selector step button: holding it posts one of the selector's stepper
 * runnables to its handler after initialRepeatDelay, and releasing or cancelling removes it. Type
 * 0 schedules incrementStepper and a tap subtracts one increment; any other type schedules
 * decrementStepper and a tap adds one. Every event is consumed, so the view keeps getting move and
 * up events.
 */
package com.drarivia.patternlib;

import android.view.MotionEvent;
import android.view.View;

/**
 * {@link View.OnTouchListener} that repeatedly steps the value of an
 * {@link IncrementalSelector} while it is pressed.
 */
public final class TouchRepeatListener implements View.OnTouchListener
{
    /* variable mode usage 
     * 0:   decrement 
     * else:    increment 
     */
    public final int type;
    public final IncrementalSelector selector;

    public TouchRepeatListener(IncrementalSelector selectorDialog, int mode)
    {
        this.type = mode;
        this.selector = selectorDialog;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        switch (type)
        {
            case 0: {
                switch (event.getAction())
                {
                    // Starts repeating after initialRepeatDelay while the press is held; the stepper
                    // runnable is expected to reschedule itself.
                    case MotionEvent.ACTION_DOWN:
                        selector.multiplier = 1;
                        selector.handler.postDelayed(selector.incrementStepper, selector.initialRepeatDelay);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        selector.handler.removeCallbacks(selector.incrementStepper);
                        selector.multiplier = 1;
                        break;
                    case MotionEvent.ACTION_UP:
                        // A tap counts only if the up position equals the coordinates stored from
                        // the previous event, which may be a move rather than the down: down at
                        // (10,20) then up at (10,20) steps once, and a move to (12,20) then up at
                        // (12,20) also steps.
                        if (event.getX() == selector.downX && event.getY() == selector.downY) {
                            selector.updateValue(selector.value - selector.increment);
                        }
                        selector.handler.removeCallbacks(selector.incrementStepper);
                        break;
                }
                // Recorded for every action, including moves the switch ignores.
                selector.downX = event.getX();
                selector.downY = event.getY();
                return true;
            }
            default: {
                switch (event.getAction())
                {
                    case MotionEvent.ACTION_DOWN:
                        selector.handler.postDelayed(selector.decrementStepper, selector.initialRepeatDelay);
                        selector.multiplier = 1;
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        selector.handler.removeCallbacks(selector.decrementStepper);
                        break;
                    case MotionEvent.ACTION_UP: {
                        if (event.getX() == selector.downX && event.getY() == selector.downY)
                        {
                            selector.updateValue(selector.value + selector.increment);
                        }
                        selector.handler.removeCallbacks(selector.decrementStepper);
                        // This branch resets multiplier on down and up; the type 0 branch resets
                        // it on down and cancel.
                        selector.multiplier = 1;
                        break;
                    }
                }
                selector.downX = event.getX();
                selector.downY = event.getY();
                return true;
            }
        }
    }
}
