package reviewscreen

import app.base.BaseActivity

/** Base of the reimbursement screens that show a claim: the app's base screen. */
abstract class ReimburseBaseActivity : BaseActivity()
