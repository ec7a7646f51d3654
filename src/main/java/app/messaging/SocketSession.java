/*
 * Pairs a ChannelWrapper with a RecordingTimer; both are fixed when constructed and exposed as
 * public final fields.
 */
package app.messaging;

import cn.RecordingTimer;
import app.channel.ChannelWrapper;

public final class SocketSession {
    public final ChannelWrapper socket;
    public final RecordingTimer transport;

    public SocketSession(ChannelWrapper socket2, RecordingTimer transport2) {
        this.socket = socket2;
        this.transport = transport2;
    }
}
