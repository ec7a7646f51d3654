/*
 * Reacts to a closed socket session: onClosed first calls U with pj.q_2.a on the connection, then
 * cancels the ChannelWrapper with a q5.b_2 whose message carries the close code and reason.
 */
package app.messaging;

import app.channel.ChannelWrapper;

public final class ClosedHandler {
    public final om.q_2 connection;
    public final ChannelWrapper socket;

    public ClosedHandler(om.r_2 connection2, ChannelWrapper socket2) {
        this.connection = connection2;
        this.socket = socket2;
    }

    public final void onClosed(pn.h_2 session, int code, String reason) {
        ((om.r_2) this.connection).U(pj.q_2.a);
        // For code 1000 and reason bye the message reads WebSocket Closed code='1000'
        // reason='bye'; a null reason appears as reason='null'.
        this.socket.cancelWithCause(new q5.b_2("WebSocket Closed code='" + code + "' reason='" + reason + "'", null));
    }
}
