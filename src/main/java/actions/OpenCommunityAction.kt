package actions

import com.drarivia.dashboard.model.CommunityArticlesContent

/** Open a community article in the web screen. */
class OpenCommunityAction(val content: CommunityArticlesContent.Article) : DashboardAction
