/*
 * Builds four dependency objects once, in the constructor, and exposes each through a final field,
 * so every reader of one AppDependencies instance shares the same objects for its lifetime.
 */
package dependencies;

import com.google.android.gms.internal.measurement.x4_2;

import no.ImageLoader;

import io.sentry.hints.i_2;

import upload.UploadCallbackState;

public final class AppDependencies {
    public final UploadCallbackState httpClient;
    public final x4_2 converter;
    public final ImageLoader store;
    public final i_2 hint;

    public AppDependencies() {
        UploadCallbackState uploadState = new UploadCallbackState(2);
        x4_2 converter = new x4_2(15);
        ImageLoader imageLoader = new ImageLoader();
        i_2 hint = new i_2();
        this.httpClient = uploadState;
        this.converter = converter;
        this.store = imageLoader;
        this.hint = hint;
    }
}
