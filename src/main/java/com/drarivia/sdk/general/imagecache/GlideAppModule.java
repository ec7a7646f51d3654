package com.drarivia.sdk.general.imagecache;

import android.content.Context;

import app.db.AppComponentHolder;

import com.bumptech.glide.module.AppGlideModule;

import app.callback.ApplicationComponentImpl;

import okhttp3.OkHttpClient;

import com.bumptech.glide.e_2;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.Glide;

import loader.HttpClientLoaderFactory;

public final class GlideAppModule extends AppGlideModule {

    @Override
    public void registerComponents(Context context, Glide iglideInstance, Registry componentRegistry) {

        // if disabled
        if (!e_2.a0(context)) {
            return;
        }

        // get the http client
        OkHttpClient.Builder builder = ((OkHttpClient) ((ApplicationComponentImpl) AppComponentHolder.networkComponent).httpClientProvider.get()).newBuilder();

        // register modules
        componentRegistry.i(new HttpClientLoaderFactory(new OkHttpClient(builder)));
    }

    @Override
    public void applyOptions(Context context, GlideBuilder glideComponents) {

        // enabled
        if (e_2.a0(context)) {
            glideComponents.setLogLevel(2);
        }
    }

}
