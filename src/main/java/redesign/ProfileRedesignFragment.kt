package redesign

import com.drarivia.member.view.profile.HooplaProviderProfileFragment

/**
 * The caregiver profile that the profile-unification flag's "redesign" variant opens. The tree holds no screen of its
 * own for it: it takes the same arguments ("Type", providerId, "serviceType", scrollToView, customAction, bookingId,
 * argOTCJob, "showProgress") as the Hoopla profile fragment, which it is.
 */
typealias ProfileRedesignFragment = HooplaProviderProfileFragment
