package interaction

import com.drarivia.dashboard.model.CommunityDiscussionsContent

/** Like or unlike a community discussion shown on the dashboard, in the module's action context. */
class DiscussionActionEvent(val discussion: CommunityDiscussionsContent.Discussion, val actionContext: String) : InteractionData
