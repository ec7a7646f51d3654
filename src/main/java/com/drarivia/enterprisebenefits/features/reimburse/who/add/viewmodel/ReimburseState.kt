package com.drarivia.enterprisebenefits.features.reimburse.who.add.viewmodel

/** The state of saving a new child; its callers only hold it. */
class ReimburseState
