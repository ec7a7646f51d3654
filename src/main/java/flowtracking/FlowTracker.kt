package flowtracking

/** What tells the analytics of a flow's steps. The flow only holds it; no member of it is called in the tree. */
interface FlowTracker

object DefaultFlowTracker : FlowTracker
