package id

import app.base.BaseActivity

/** The generated base of the backup-care reason screen: the app's base activity; the screen has no injected members. */
abstract class ReasonBaseActivity : BaseActivity()
