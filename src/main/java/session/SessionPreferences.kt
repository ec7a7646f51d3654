package session

/** The compose graph's session binding, which the auth headers are built from. */
class SessionPreferences
