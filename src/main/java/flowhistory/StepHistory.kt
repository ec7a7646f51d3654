package flowhistory

import flowmodel.FlowNavigation

/** The place in a flow of steps: START goes to the first step, NEXT and PREVIOUS one on or back, within the flow. */
class StepHistory {
    var index = 0
        private set

    fun move(event: FlowNavigation, size: Int): Int {
        index = when (event) {
            FlowNavigation.START -> 0
            FlowNavigation.NEXT -> minOf(index + 1, size - 1)
            FlowNavigation.PREVIOUS -> maxOf(index - 1, 0)
        }
        return index
    }
}
