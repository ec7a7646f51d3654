package reimbursewhoadd

import app.base.BaseActivity

/** Base of the claim's "add a child" screen: the app's base screen. */
abstract class ReimburseWhoAddBaseActivity : BaseActivity()
