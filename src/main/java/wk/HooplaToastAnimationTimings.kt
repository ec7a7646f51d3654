package wk

/** How long a Hoopla toast stays: 1 the longer showing (an application sent), any other the shorter. */
class HooplaToastAnimationTimings(val kind: Int)
