package app.shared.core.model.videocall;

/**
 * One video call: its thread, what it is about (a message thread or a booking, by id), which way it goes, how far
 * it has got, and the other person's name and picture as the caller shows them.
 */
public class CallSession {
    public enum ContextType { MESSAGE_THREAD, BOOKING }

    public enum Direction { INCOMING, OUTGOING }

    public enum CallState { INITIATED, IN_PROGRESS, COMPLETE, HOLD, DISCONNECTED, DROPPED, FAILED }

    public String threadId;
    public String contextId;
    public ContextType contextType;
    public Direction direction;
    public CallState state;
    public String callerName;
    public String callerImageUrl;
}
