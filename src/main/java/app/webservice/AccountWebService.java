package app.webservice;

/**
 * The Retrofit account service SwitchingProvider case 5 creates; its callers declare no calls on it yet.
 */
public interface AccountWebService {
}
