/*
 * Sign-in callbacks on an ApiClient: a result receiver or an error.
 */
package signin;

import api.ApiClient;

import signindata.SignInResultReceiver;

public interface SignInCallbacks extends ApiClient {
    void onSignInResult(SignInResultReceiver receiver);

    void onSignInError();
}
