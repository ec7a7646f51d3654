package vm

import javax.inject.Provider

/** The background-check component that io.sentry.d3_2 (kind 20) builds: requestService provides the request service. */
class BackgroundCheckComponent(networkComponent: Any?) {
    @JvmField
    val requestService: Provider<BackgroundCheckRepository> = Provider { BackgroundCheckRepository(networkComponent) }
}
