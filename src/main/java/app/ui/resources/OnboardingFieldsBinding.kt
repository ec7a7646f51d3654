/*
 * A one-argument function chosen by index. Index 0 passes the argument, as a String, to nm.o_2.F1
 * with 1, while the other indexes return Unit.
 */
package app.ui.resources

class OnboardingFieldsBinding(private val index: Int) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any = when (index) {
        // A null or non-String argument makes this cast throw.
        0 -> nm.o_2.F1(1, p1 as String)
        1 -> Unit
        else -> Unit
    }

    companion object {
        @JvmField val FIRST: OnboardingFieldsBinding = OnboardingFieldsBinding(0)
        @JvmField val SECOND: OnboardingFieldsBinding = OnboardingFieldsBinding(1)
        @JvmField val THIRD: OnboardingFieldsBinding = OnboardingFieldsBinding(2)
    }
}
