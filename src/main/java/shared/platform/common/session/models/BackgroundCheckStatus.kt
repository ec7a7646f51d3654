package shared.platform.common.session.models

/** Where a provider's background check (CareCheck) stands. */
enum class BackgroundCheckStatus { NONE, PENDING, ACTIVE }
