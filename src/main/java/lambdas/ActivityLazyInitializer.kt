package lambdas

import android.app.Activity

/** Lazy values of an activity, by kind: 2 is its application. */
class ActivityLazyInitializer(val activity: Activity, val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            2 -> activity.application
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
