package benefitsubpages

import app.base.BaseActivity

/**
 * The generated base of the LifeMart sub-page: the app's base activity; the page has no injected
 * members.
 */
abstract class BaseLifeMartActivity : BaseActivity()
