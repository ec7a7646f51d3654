package interaction

import com.drarivia.dashboard.model.CommunityArticlesContent

/** The community article the user tapped in the articles module. */
class ArticleSelection(val article: CommunityArticlesContent.Article) : InteractionData
