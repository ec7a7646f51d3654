package app.network;

/**
 * The module the application component builds its OkHttp, Retrofit and Apollo clients with.
 */
public final class NetworkModule {
}
