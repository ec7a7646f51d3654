/*
 * Receives a member profile, the server's status and a message.
 */
package app.member;

import app.attribute.result.ServerStatus;

public interface ResultCallback {
    void onResult(MemberProfile memberProfile, ServerStatus serverStatus, String message);
}
