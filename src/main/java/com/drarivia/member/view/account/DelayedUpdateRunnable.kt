/*
 * Runs a deferred refresh of an AccountActivity, passing false to refreshViews for kind 0 and true
 * for kinds 1 and 2, but only while the activity is neither stopped nor finishing.
 */
package com.drarivia.member.view.account

class DelayedUpdateRunnable(
  val kind: Int,
  val activity: Any,
) : Runnable {
  override fun run() {
    when (kind) {
      0 -> if (!(activity as AccountActivity).isActivityStopped && !activity.isFinishing) {
        AccountActivity.refreshViews(activity, false)
        return
      }
      1 -> if (!(activity as AccountActivity).isActivityStopped && !activity.isFinishing) {
        AccountActivity.refreshViews(activity, true)
        return
      }
      2 -> if (!(activity as AccountActivity).isActivityStopped && !activity.isFinishing) {
        AccountActivity.refreshViews(activity, true)
        return
      }
      else -> throw NullPointerException()
    }
  }
}
