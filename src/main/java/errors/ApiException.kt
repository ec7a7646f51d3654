package errors

/** A server call of the seeker home that did not succeed. */
class ApiException : Exception()
