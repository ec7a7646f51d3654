/*
 * Click handler that passes the selector's value minus its increment to updateValue when type is
 * 0, and value plus increment otherwise.
 */
package com.drarivia.patternlib;

import android.view.View;

/**
 * Steps the {@link IncrementalSelector} value by one increment per click.
 */
public final class StepClickListener implements View.OnClickListener
{

    /* variable mode usage 
     * 0:   decrement 
     * else:    increment 
     */
    public final int type;
    public final IncrementalSelector selector;

    public StepClickListener(IncrementalSelector selectorDialog, int i)
    {
        this.type = i;
        this.selector = selectorDialog;
    }

    @Override
    public void onClick(View v)
    {
        switch (type)
        {
            case 0: {
                // Example: value 10 and increment 5 give updateValue(5); any limit on the result
                // is up to updateValue.
                selector.updateValue(selector.value - selector.increment);
                break;
            }
            default: {
                selector.updateValue(selector.value + selector.increment);
                break;
            }
        }
    }
}
