package com.drarivia.sdk.core

import g.a.a.e0.AbTestManager

/**
 * The on/off flags the app reads from its A/B tests: a flag is on when the server put this device in the "on" cell of
 * the test of the flag's name (AbTestManager, with a developer's forced cell first), off otherwise.
 */
class ABTestingManager private constructor() {
    enum class Keys {
        USE_NEW_FILTERING_AND_PRESENTATION_SEEKER
    }

    fun getFlag(key: Keys): Boolean = AbTestManager.getInstance().getCell(key.name) == "on"

    companion object {
        private val instance = ABTestingManager()

        @JvmStatic
        fun singleton() = instance
    }
}
