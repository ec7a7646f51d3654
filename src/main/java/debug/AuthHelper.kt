package debug

/** Sign-in helper of the visitor welcome in a debug build; the screen declares one but uses no members. */
class AuthHelper
