package app.core.sdk.general.abmanagers

import app.env.Environment2
import app.featureflag.ServerTypeStore

/**
 * Which flag list a flag shows in on the developer screens: the flags the app loaded are production-ready while it
 * runs against the release environment, and pre-release against any other server.
 */
enum class FlagStatus {
    PRERELEASE_READY,
    PRODUCTION_READY;

    companion object {
        fun current(): FlagStatus =
            if (Environment2.fromValue(ServerTypeStore.retrieveServerType()) == Environment2.RELEASE) PRODUCTION_READY else PRERELEASE_READY
    }
}
