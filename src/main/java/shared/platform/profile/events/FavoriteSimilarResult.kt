package shared.platform.profile.events

/** How favouriting a similar caregiver ended: toggled on the server, or refused. */
enum class FavoriteSimilarResult { Toggled, Failed }
