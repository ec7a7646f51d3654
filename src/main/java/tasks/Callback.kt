package tasks

import com.google.android.gms.tasks.OnSuccessListener

/** Task success listeners, by kind: 2 hands the task's result to a function. */
class Callback(val target: Any?, val kind: Int) : OnSuccessListener<Any?> {
    override fun onSuccess(result: Any?) {
        when (kind) {
            2 -> {
                @Suppress("UNCHECKED_CAST")
                (target as (Any?) -> Any?).invoke(result)
            }
        }
    }
}
