package keyset;

import delegate.Delegate;

import wrapping.WrapperBase;

/**
 * Adds nothing to WrapperBase except the type, so delegates can be told apart.
 */
public final class KeysetWrapper extends WrapperBase {
    public KeysetWrapper(Delegate delegate) {
        super(delegate);
    }
}
