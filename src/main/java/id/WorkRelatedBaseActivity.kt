package id

import app.base.BaseActivity

/**
 * The generated base of the work-related booking screen: the app's base activity; the screen has
 * no injected members.
 */
abstract class WorkRelatedBaseActivity : BaseActivity()
