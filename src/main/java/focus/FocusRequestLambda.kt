/*
 * Single-argument function that hands each TutorialHost it receives to EducationLevel.refresh;
 * INSTANCE is the shared copy.
 */
package focus

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class FocusRequestLambda(arity: Int) : Lambda<Unit>(arity), Function1<TutorialHost, Unit> {

    override fun invoke(focusModifier: TutorialHost) {
        EducationLevel.refresh(focusModifier)
    }

    companion object {
        @JvmField
        val INSTANCE = FocusRequestLambda(1)
    }
}
