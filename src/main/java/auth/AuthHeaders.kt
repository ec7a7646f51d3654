package auth

import session.SessionPreferences

/** The auth headers of the compose graph's REST calls, built from the session binding. */
class AuthHeaders(val preferences: SessionPreferences)
