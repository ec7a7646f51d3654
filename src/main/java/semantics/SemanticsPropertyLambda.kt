/*
 * A single shared instance that sets ContentDescription to Unit on the receiver.
 */
package semantics

import kotlin.jvm.internal.Lambda
import uisemantics.SemanticsConfiguration
import uisemantics.SemanticsProperties
import uisemantics.SemanticsPropertyReceiver

object SemanticsPropertyLambda : Lambda<Unit>(1), (SemanticsPropertyReceiver) -> Unit {
        /**
         * The cast throws ClassCastException when the receiver is not a SemanticsConfiguration.
         */
        override fun invoke(
            target: SemanticsPropertyReceiver
        ): Unit {
            (target as SemanticsConfiguration).set(SemanticsProperties.ContentDescription, Unit);
            return;
        }
    }
