/*
 * Registers JSON encoders for twelve classes on a JsonEncoderBuilder, two classes per encoder
 * instance across six encoders. It exposes a shared INSTANCE that LogConfig uses at class
 * initialization to build its data encoder. The PlatformApp constructor requires a live app and
 * starts it.
 */
package app.links;

import android.app.DownloadManager;
import android.util.LongSparseArray;

import encoding.EncoderRegistry;

import jsonencoding.JsonEncoderBuilder;

import platform.PlatformApp;

public final class EncoderRegistrar {
    public EncoderRegistrar(PlatformApp app) {
        new LongSparseArray<>();
        new LongSparseArray<>();
        app.checkNotDeleted();
        DownloadManager downloadManager = (DownloadManager) app.context.getSystemService("download");
        DownloadConfig downloadConfig = (DownloadConfig) app.get(DownloadConfig.class);
        app.ensureStarted();
        // MlLogger is fetched from the default PlatformApp instance, not from the app passed in.
        MlLogger mlLogger = (MlLogger) PlatformApp.getInstance().get(MlLogger.class);
    }
    /**
     * Casts the registry to JsonEncoderBuilder, so any other EncoderRegistry implementation throws
     * ClassCastException.
     */
    public void configure(EncoderRegistry registry) {
        JsonEncoderBuilder builder = (JsonEncoderBuilder) registry;
        builder.register(LogConfig.class, HandlerConfig.INSTANCE);
        builder.register(DismissAnimationListener.class, HandlerConfig.INSTANCE);
        builder.register(ActionUtils.class, FreeGatedInfo.INSTANCE);
        builder.register(ActionUtilsValue.class, FreeGatedInfo.INSTANCE);
        builder.register(PaymentReadiness.class, ActionAttributeHandler.INSTANCE);
        builder.register(PaymentReadinessValue.class, ActionAttributeHandler.INSTANCE);
        builder.register(CacheStore.class, AccountJobTask.INSTANCE);
        builder.register(ApiRequest.class, AccountJobTask.INSTANCE);
        builder.register(PetSizeGroup.class, AdditionalPetType.INSTANCE);
        builder.register(BaseHandler.class, AdditionalPetType.INSTANCE);
        builder.register(CollapsibleView.class, CollapsibleViewEncoder.INSTANCE);
        builder.register(CareTask.class, CollapsibleViewEncoder.INSTANCE);
    }
    /**
     * Built with the no-argument constructor, so loading this class touches no PlatformApp and
     * LogConfig's static initializer can use it.
     */
    public static final EncoderRegistrar INSTANCE = new EncoderRegistrar();

    public EncoderRegistrar() {}
}
