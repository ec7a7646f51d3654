package interaction

import com.drarivia.sdk.caremodules.PostAJobType

/** Post a job of the vertical the user picked on the post-a-job module. */
class ServiceTypeAction(val postAJobType: PostAJobType) : InteractionData
