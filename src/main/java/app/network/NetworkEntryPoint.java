package app.network;

/**
 * The application component seen as the source of the shared network clients
 * (AppComponentHolder.networkComponent; ServerRequest takes its OkHttp client from it).
 */
public interface NetworkEntryPoint {
}
