/*
 * Two frame kinds, Text and Binary; WebSocketConfig picks Text by default.
 */
package app.messaging;

public enum FrameType {
    Text,
    Binary;

    private FrameType() {
    }
}
