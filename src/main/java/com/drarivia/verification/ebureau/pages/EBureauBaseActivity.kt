package com.drarivia.verification.ebureau.pages

import app.base.BaseActivity

/** The base of the eBureau identity-verification pages: a screen of the app, with its request groups. */
open class EBureauBaseActivity : BaseActivity()
