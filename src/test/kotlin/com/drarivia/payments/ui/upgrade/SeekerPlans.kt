package com.drarivia.payments.ui.upgrade

import com.google.gson.JsonObject

/** A seeker's plan as the backend stand-in offers it (`seekerPremiumPlans`), in the names the plan screens read. */
fun seekerPlan(id: String, price: Double, months: String, rate: String, recommended: Boolean) = JsonObject().apply {
    addProperty("planId", id); addProperty("price", price); addProperty("duration", months)
    addProperty("durationTag", "months"); addProperty("rate", rate); addProperty("recommended", recommended)
}
