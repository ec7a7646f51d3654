/*
 * Holds one VideoStatus in session, set once by the constructor and never replaced.
 */
package app.messaging;

public final class SocketWrapper {
    public final VideoStatus session;

    public SocketWrapper(VideoStatus status2) {
        this.session = status2;
    }
}
