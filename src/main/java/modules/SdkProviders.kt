package modules

import com.drarivia.sdk.caremodules.UserSession
import un.SchedulingComponent

/** What the SDK module hands the lead classes: the signed-in member's session. */
object SdkProviders {
    @JvmStatic
    fun provideCareSdkClient(sdkModule: SchedulingComponent.SdkModule): UserSession = sdkModule.session()
}
