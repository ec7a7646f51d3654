/*
 * Transformer that returns each Glide resource unchanged; INSTANCE is shared because the class
 * holds no state.
 */
package transform;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

public final class IdentityTransformer implements Transformer {

    public static final IdentityTransformer INSTANCE = new IdentityTransformer();

    @Override
    public Resource transform(Resource result, Options options) {
        return result;
    }
}
