package refinemodel

/** The search filter screen's tap state. */
class SingleTapListener
