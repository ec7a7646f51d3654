package benefitsubpages

import app.base.BaseActivity

/** The generated base of the articles sub-page: the app's base activity; the page has no injected members. */
abstract class BaseArticlesActivity : BaseActivity()
