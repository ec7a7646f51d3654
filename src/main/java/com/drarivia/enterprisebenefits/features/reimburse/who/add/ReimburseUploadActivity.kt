package com.drarivia.enterprisebenefits.features.reimburse.who.add

import app.base.BaseActivity

/**
 * Stand-in for the claim's receipt upload screen, which the add-child screen opens with a saved child's state; no file
 * of the tree holds it, and nothing sets that state, so it opens nothing.
 */
class ReimburseUploadActivity : BaseActivity()
