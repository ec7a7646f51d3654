package whoscreen

import app.base.BaseActivity

/** Base of the claim's "who received care" screen: the app's base screen. */
abstract class ReimburseWhoBaseActivity : BaseActivity()
