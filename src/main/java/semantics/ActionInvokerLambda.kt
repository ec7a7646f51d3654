/*
 * A zero-argument lambda that branches on `$eventType`. For 0 it calls `$callback` as a Boolean
 * function and returns Unit. For anything else it returns a SetEnabledAction built from
 * `$callback` and `$lastEventId`.
 */
package semantics

import actions.SetEnabledAction
import kotlin.jvm.internal.Lambda
import scopes.ActionScope

internal class ActionInvokerLambda(val `$callback`: Any?, val `$lastEventId`: Boolean, val `$eventType`: Int) : Lambda<Any?>(0), () -> Any? {
			override fun invoke(): Any? {
				when(this.`$eventType`) {
					// Kind 0 passes the inverted flag to the callback
					0 -> {
						(this.`$callback` as (Boolean) -> Any?).invoke(!this.`$lastEventId`);
						return Unit;
					}
					else -> {
						// Any `$eventType` other than 0 ends up here. The cast throws
						// ClassCastException when `$callback` is not an ActionScope.
						return SetEnabledAction(
							this.`$callback` as ActionScope, this.`$lastEventId`
						)

					}
				}

			}
		}
