package jobs

import com.drarivia.sdk.caremodules.ReviewSubmitRequest

/** The jobs repository's REST source: the API service with its auth headers. */
class FragmentCallback(val source: ReviewSubmitRequest)
