package base

import app.base.BaseActivity

/** Base of the backup-care in-home details screen: the app's base activity; the screen has no injected members. */
abstract class InHomeBucViewBaseActivity : BaseActivity()
