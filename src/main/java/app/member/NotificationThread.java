/*
 * A thread's unread state starts with a count of 1 and its first message pushed onto a
 * BoundedStack whose maxSize is 5.
 */
package app.member;

import app.vision.BoundedStack;

public final class NotificationThread {
    public final String threadId;
    public int unreadCount;
    public final BoundedStack unreadMessages;

    public NotificationThread(String threadId, String message) {
        this.threadId = threadId;
        unreadCount = 1;
        BoundedStack boundedStack = new BoundedStack();
        boundedStack.maxSize = 5;
        unreadMessages = boundedStack;
        unreadMessages.push(message);
    }
}
