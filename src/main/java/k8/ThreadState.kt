package k8

/** What the conversation screen keeps of its thread between pages: the thread and member it last showed. */
class ThreadState {
    var threadId: String? = null
    var memberId: Long = 0L
}
