package claimtypes

/** Where a claim stands; a claim starts as NEW. */
enum class ClaimStatus {
    NEW
}
