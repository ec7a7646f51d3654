/*
 * Callback receiving a server status, raw response body and review list.
 */
package app.member;

import app.attribute.result.ServerStatus;

import java.util.ArrayList;

public interface ResultListener {

    void onResult(ServerStatus status, String responseBody, ArrayList reviews);
}
