package r8

/** The screen that holds a conversation's pages (the thread, and on tablets the member's profile). */
interface ConversationHost
