/*
 * Receives a provider profile, the server's status and a message together.
 */
package care.model;

import app.attribute.result.ServerStatus;

public interface ResultCallback {
   void onResult(ProviderProfile viewModel, ServerStatus status, String message);
}
