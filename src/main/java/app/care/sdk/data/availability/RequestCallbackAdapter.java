/*
 * Adapts the server's ResponseCallback to the calendar's ApiRequest.ResponseListener. On each
 * response it maps the server status to a Severity and passes the message on. The JSON body and
 * the field name are not forwarded.
 */
package app.care.sdk.data.availability;

import com.drarivia.sdk.caremodules.calendar.CalendarManager;

import org.json.JSONObject;

import app.attribute.result.ResponseCallback;
import app.attribute.result.ServerStatus;
import app.care.core.data.network.Severity;
import network.ApiRequest;

/**
 * Hands a calendar call's answer on to its listener as OK or ERROR with the server's message.
 */
public final class RequestCallbackAdapter implements ResponseCallback {
  public final CalendarManager calendarManager;
  public final ApiRequest.ResponseListener listener;

  public RequestCallbackAdapter(CalendarManager calendarManager, ApiRequest.ResponseListener listener) {
    this.calendarManager = calendarManager;
    this.listener = listener;
  }

  @Override
  public void onResponse(JSONObject json, ServerStatus status, String field, String message) {
    // Every status other than OK, whatever its kind, becomes ERROR. The message goes through
    // unchanged.
    listener.onResponse(status == ServerStatus.OK ? Severity.OK : Severity.ERROR, message);
  }
}
