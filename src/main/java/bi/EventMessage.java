package bi;

/**
 * The message a session's event carries to SessionListener.onEvent; nothing in the tree reads its content.
 */
public final class EventMessage {
}
