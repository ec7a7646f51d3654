package reimbursewhoedit

import app.base.BaseActivity

/** Base of the claim's "edit children" screen: the app's base screen. */
abstract class ReimburseWhoEditBaseActivity : BaseActivity()
