package screens

import app.base.BaseActivity

/** Base of the backup-care emergency contacts screen: the app's base activity. */
abstract class BucBaseActivity : BaseActivity()
