/*
 * Gives static access to one ContextProvider, so code without a Context can get the app context,
 * base URL, debug flag, network state, session, token and cache prefix, and can log, report errors
 * or show messages. initialize sets the holder only the first time, while setContextProvider
 * always replaces it and also caches the provider's context. Every accessor reads instance, so one
 * of the two must run before any other call.
 */
package app.resources;

import android.content.Context;

import app.context.ContextProvider;
import com.drarivia.sdk.caremodules.UserSession;

public final class AppContextHolder {
    /**
     * Null until initialize or setContextProvider runs; every static accessor below dereferences
     * it.
     */
    public static AppContextHolder instance;
    /**
     * Only setContextProvider sets this; initialize leaves it unchanged.
     */
    public static Context context;
    public final ContextProvider contextProvider;

    public AppContextHolder(ContextProvider contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static void initialize(ContextProvider contextProvider) {
        synchronized (AppContextHolder.class) {
            // Keeps the first provider, so a second initialize call with a different provider
            // changes nothing.
            if (instance == null) {
                instance = new AppContextHolder(contextProvider);
            }
        }
    }

    /**
     * Sets the provider the static members below answer from; the Application's provider replaces the one
     * set by an earlier start-up initializer.
     */
    public static void setContextProvider(ContextProvider contextProvider) {
        synchronized (AppContextHolder.class) {
            instance = new AppContextHolder(contextProvider);
            context = contextProvider.getContext();
        }
    }

    /**
     * Asks the provider on each call, unlike the context field, which keeps what the provider
     * returned when setContextProvider ran.
     */
    public static Context getContext() {
        return instance.contextProvider.getContext();
    }

    public static String getBaseUrl() {
        return instance.contextProvider.getBaseUrl();
    }

    public static boolean isDebugEnabled() {
        return instance.contextProvider.isDebugEnabled();
    }

    /**
     * Several methods here forward to another and change with it: isLoggingEnabled, logDebug,
     * logInfo, flush, showError, clearSession and onUpgradeRequired.
     */
    public static boolean isLoggingEnabled() {
        return isDebugEnabled();
    }

    public static boolean isNetworkAvailable() {
        return instance.contextProvider.isNetworkAvailable();
    }

    public static void log(String message) {
        instance.contextProvider.log(message);
    }

    public static void logDebug(String message) {
        log(message);
    }

    public static void logInfo(String message) {
        log(message);
    }

    public static void flushLog() {
        instance.contextProvider.flushLog();
    }

    public static void flush() {
        flushLog();
    }

    public static void reportError(String description) {
        instance.contextProvider.reportError(description);
    }

    public static void recordSuccess(String url) {
        instance.contextProvider.recordSuccess(url);
    }

    public static void showMessage(String message) {
        instance.contextProvider.showMessage(message);
    }

    public static void showError(String message) {
        showMessage(message);
    }

    public static String getToken() {
        return instance.contextProvider.getToken();
    }

    public static UserSession getSession() {
        return instance.contextProvider.getSession();
    }

    public static void handleInvalidToken() {
        instance.contextProvider.handleInvalidToken();
    }

    public static void clearSession() {
        handleInvalidToken();
    }

    public static void showUpgradeRequired() {
        instance.contextProvider.showUpgradeRequired();
    }

    public static void onUpgradeRequired() {
        showUpgradeRequired();
    }

    public static String getCachePrefix() {
        return instance.contextProvider.getCachePrefix();
    }
}
