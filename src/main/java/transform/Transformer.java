/*
 * Contract for turning a Glide resource into another, given the load options.
 */
package transform;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

public interface Transformer {
    Resource transform(Resource result, Options options);
}
