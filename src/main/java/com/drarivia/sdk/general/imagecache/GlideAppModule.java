/*
 * Configures Glide only when e_2.isDebuggable(context) is true. In that case, GlideUrl loads go
 * through an OkHttp client derived from the app's cached client, and Glide logs verbosely.
 * Otherwise Glide keeps its defaults.
 */
package com.drarivia.sdk.general.imagecache;

import android.content.Context;

import app.db.AppComponentHolder;

import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.model.GlideUrl;

import java.io.InputStream;

import app.callback.ApplicationComponentImpl;

import okhttp3.OkHttpClient;

import com.bumptech.glide.e_2;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.Glide;

import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;

@GlideModule
public final class GlideAppModule extends AppGlideModule {

    @Override
    public void registerComponents(Context context, Glide iglideInstance, Registry componentRegistry) {

        // if disabled
        if (!e_2.isDebuggable(context)) {
            return;
        }

        // get the http client
        OkHttpClient.Builder builder = ((OkHttpClient) ((ApplicationComponentImpl) AppComponentHolder.networkComponent).cachedClientProvider.get()).newBuilder();

        // register modules
        componentRegistry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(new OkHttpClient(builder)));
    }

    @Override
    public void applyOptions(Context context, GlideBuilder glideComponents) {

        // enabled
        if (e_2.isDebuggable(context)) {
            // Level 2 equals android.util.Log.VERBOSE.
            glideComponents.setLogLevel(2);
        }
    }

}
