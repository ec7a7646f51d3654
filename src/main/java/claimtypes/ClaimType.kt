package claimtypes

/** The kind of care a claim is for; IDLE when not known. */
enum class ClaimType {
    IDLE
}
