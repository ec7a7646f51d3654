package com.drarivia.enterprisebenefits.features.reimburse.who.add.viewmodel

/** The three inputs of the add-child screen: name, relationship and date of birth. */
data class ReimburseFields(val name: String, val relationship: String, val dob: String)
