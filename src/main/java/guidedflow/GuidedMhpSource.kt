package guidedflow

/** Where the guided seeker home's steps come from. */
interface GuidedMhpSource
