package id

import app.base.BaseActivity

/**
 * The generated base of the backup-care type screen: the app's base activity, whose loading dialog blocks the screen
 * while the plan loads; the screen has no injected members.
 */
abstract class WhatTypeBaseActivity : BaseActivity() {

    /** Shows the loading dialog over the screen ([block]) or takes it away. */
    fun startBlocking(block: Boolean) {
        if (block) showLoader() else hideLoader()
    }
}
