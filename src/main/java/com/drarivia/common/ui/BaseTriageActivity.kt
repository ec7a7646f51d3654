package com.drarivia.common.ui

import app.base.BaseActivity

/**
 * The base of a triage screen. Written from its one caller, LDBookingDetailsTriageActivity, which extends it, adds
 * nothing and calls none of its members; so it holds none, and the screen is a plain BaseActivity.
 */
abstract class BaseTriageActivity : BaseActivity()
