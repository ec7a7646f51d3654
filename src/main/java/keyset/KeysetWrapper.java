/*
 * Adds no behaviour of its own; it only hands the coroutine dispatcher to WrapperBase.
 */
package keyset;

import kotlinx.coroutines.CoroutineDispatcher;

import wrapping.WrapperBase;

public final class KeysetWrapper extends WrapperBase {
    public KeysetWrapper(CoroutineDispatcher delegate) {
        super(delegate);
    }
}
