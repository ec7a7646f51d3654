package transform;

import h6.k_2;

import j6.l0_2;

public final class IdentityTransformer implements Transformer {

    public static final IdentityTransformer INSTANCE = new IdentityTransformer();

    @Override
    public l0_2 transform(l0_2 result, k_2 options) {
        return result;
    }
}
