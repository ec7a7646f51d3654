package screens

import app.base.BaseActivity

/** Base of the card editing screen: the app's base activity. */
abstract class PaymentBaseActivity : BaseActivity()
