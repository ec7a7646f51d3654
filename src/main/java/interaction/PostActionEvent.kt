package interaction

/** Open a community post by its hash id; [openReplies] opens it at its replies. */
class PostActionEvent(val hashId: String, val openReplies: Boolean) : actions.DashboardAction
