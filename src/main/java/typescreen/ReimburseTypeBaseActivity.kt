package typescreen

import app.base.BaseActivity

/** Base of the claim type screen: the app's base screen. */
abstract class ReimburseTypeBaseActivity : BaseActivity()
