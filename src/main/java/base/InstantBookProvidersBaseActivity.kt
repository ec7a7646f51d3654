package base

import app.base.BaseActivity

/** Base of the backup-care instant-book caregivers screen: the app's base activity; the screen has no injected members. */
abstract class InstantBookProvidersBaseActivity : BaseActivity()
