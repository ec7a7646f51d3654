/*
 * Image transformation that returns the given resource unchanged, whatever the target width and
 * height, through one shared instance.
 */
package app.transform;

import com.bumptech.glide.h_2;

import imageload.BaseHandler;

import imageresult.Result;

import java.security.MessageDigest;

public final class IdentityTransformation implements BaseHandler {
    public static final IdentityTransformation instance = new IdentityTransformation();

    @Override
    public final Result transform(h_2 context, Result resource, int width, int height) {
        return resource;
    }

    /**
     * Writes nothing into the digest, so every instance yields the same cache key bytes.
     */
    @Override
    public final void updateDigest(MessageDigest digest) { }
}
