package com.drarivia.enrollment

import androidx.lifecycle.Observer
import com.drarivia.sdk.models.BackAction

/**
 * BACK_OUT triggers no action here. All other values are ignored.
 */
internal val BackOutObserver: Observer<BackAction> = Observer { backOutValue ->
    if (backOutValue == BackAction.BACK_OUT) {
        // Nothing to do when backing out
    }
}
