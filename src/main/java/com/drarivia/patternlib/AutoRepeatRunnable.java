package com.drarivia.patternlib;

import android.os.Handler;

// Repeats a step while a button is held: direction 0 steps down, any other value steps up.
public final class AutoRepeatRunnable implements Runnable {
    public final int direction;
    public final IncrementalSelector owner;

    public AutoRepeatRunnable(IncrementalSelector incrementalSelector, int direction) {
        this.direction = direction;
        this.owner = incrementalSelector;
    }

    @Override
    public final void run() {
        // The default branch steps up and any direction other than 0 lands there.
        switch (this.direction) {
            default: {
                // The next step is only scheduled while one more increment would stay below
                // maxValue. The final step still applies through updateValue.
                if (this.owner.value + this.owner.increment < this.owner.maxValue) {
                    Handler handler = this.owner.handler;
                    // The delay shrinks with each repeat but never goes below 100 ms. For example,
                    // an initialRepeatDelay of 500, a multiplier of 3 and a repeatDelay of 100 give 200
                    // ms; a multiplier of 5 gives 100 ms.
                    handler.postDelayed(this.owner.decrementStepper, Math.max(100, this.owner.initialRepeatDelay - this.owner.multiplier * this.owner.repeatDelay));
                    this.owner.multiplier = 1 + this.owner.multiplier;
                }
                this.owner.updateValue(this.owner.value + this.owner.increment);
                return;
            }
            case 0: 
        }
        int value = this.owner.value;
        int increment = this.owner.increment;
        int minValue = this.owner.minValue;
        // Stepping down repeats while the next value stays above minValue. It may also land
        // exactly on minValue when hasInvalidRange is set.
        if (value - increment > minValue || value - increment >= minValue && this.owner.hasInvalidRange) {
            Handler handler = this.owner.handler;
            handler.postDelayed(this.owner.incrementStepper, Math.max(100, this.owner.initialRepeatDelay - this.owner.multiplier * this.owner.repeatDelay));
            this.owner.multiplier = 1 + this.owner.multiplier;
        }
        this.owner.updateValue(this.owner.value - this.owner.increment);
    }
}
