/*
 * Suspends while ScrollAnimator scrolls `$enabled`, passing it a start-parameters object and a
 * finish object.
 */
package semantics

import input.ScrollScope
import interaction.ScrollSource
import scrolling.ScrollAnimator
import state.AnimatedValue
import state.ScrollState
import textlayout.TextLayoutFinish
import textlayout.TextLayoutParams

internal suspend fun scrollingCoroutine(`$enabled`: ScrollScope, `$mustacheSection`: Boolean, `$event`: ScrollSource, `$startTime`: ScrollState, `$contextTag`: AnimatedValue, `$file`: AnimatedValue)
{
    // The same `$mustacheSection` flag goes into both objects. `$file` reaches only the finish
    // object.
    ScrollAnimator.scroll(
        `$enabled`,
        TextLayoutParams(`$mustacheSection`, `$event`, `$startTime`, `$contextTag`),
        TextLayoutFinish(`$mustacheSection`, `$file`)
    );
}
