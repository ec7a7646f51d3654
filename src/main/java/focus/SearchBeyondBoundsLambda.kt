/*
 * Looks for a focus target starting from focusedChild in the given direction, forward through
 * ApiRequest for id 0 and backward otherwise, as the callback a beyond-bounds layout calls. A true
 * result means onFound accepted a target.
 */
package focus

import androidx.compose.ui.layout.BeyondBoundsLayout
import app.links.ApiRequest
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class SearchBeyondBoundsLambda(
    val focusModifier: TutorialHost,
    val focusedChild: TutorialHost,
    val direction: Int,
    val onFound: (TutorialHost) -> Boolean,
    val id: Int
) : Lambda<Boolean?>(1), Function1<BeyondBoundsLayout.BeyondBoundsScope, Boolean?> {

    override fun invoke(scope: BeyondBoundsLayout.BeyondBoundsScope): Boolean? {
        return searchBeyondBounds(scope)
    }

    // Returns null to keep searching while nothing was found and more content can be laid out.
    fun searchBeyondBounds(scope: BeyondBoundsLayout.BeyondBoundsScope): Boolean? {
        val b: Boolean
        when (id) {
            0 -> {
                b = ApiRequest.searchForward(focusModifier, focusedChild, direction, onFound)
                // Example: a miss while scope.hasMoreContent is true returns null; a miss with no
                // more content returns false.
                if (!b) {
                    if (scope.hasMoreContent) {
                        return null
                    }
                }
                return b
            }

            else -> {
                // Any id other than 0 searches backward, with the same null rule as the forward
                // branch.
                b = ApiRequest.searchBackward(focusModifier, focusedChild, direction, onFound)
                if (!b) {
                    if (scope.hasMoreContent) {
                        return null
                    }
                }
                return b
            }
        }
    }
}
