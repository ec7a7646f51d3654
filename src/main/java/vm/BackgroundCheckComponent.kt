package vm

import javax.inject.Provider

/** The background-check component that io.sentry.d3_2 (kind 20) builds: j provides the request service. */
class BackgroundCheckComponent(networkComponent: Any?) {
    @JvmField
    val j: Provider<BackgroundCheckRepository> = Provider { BackgroundCheckRepository(networkComponent) }
}
