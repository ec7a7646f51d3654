package guidedflow

/** The guided seeker home's steps over a source, with the step it starts from (none: the first). */
class GuidedMhpFlow(val source: GuidedMhpSource, val startStep: Any?)
