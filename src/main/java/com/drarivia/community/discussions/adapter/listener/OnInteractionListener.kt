package com.drarivia.community.discussions.adapter.listener

import com.drarivia.community.common.data.CmViewData

/** Hears what a tap in the discussion list asks for. */
interface OnInteractionListener {
    fun onInteraction(interactionData: CmViewData)
}
