/*
 * Applied to a receiver, it writes the captured `finished` flag into one Boolean semantics
 * property. Each instance holds one fixed value.
 */
package semantics

import kotlin.jvm.internal.Lambda
import uisemantics.SemanticsAccessors
import uisemantics.SemanticsPropertyReceiver

class SemanticsBooleanLambda(val finished: Boolean) : Lambda<Unit>(1), (SemanticsPropertyReceiver) -> Unit {
			override fun invoke(
				target: SemanticsPropertyReceiver
			): Unit {
				// Writes the flag through the thirteenth delegated semantics property
				SemanticsAccessors.booleanProperty.setValue(
					target, SemanticsAccessors.delegatedProperties[12], finished
				);
				return;
			}
		}
