package eo

/** A sitter request's page that counts down the time its sitters have to answer: each tick, and the expired alert at the end. */
interface LeadsDetailsDialog {
    fun showExpiredAlert()

    fun onTick(millisUntilFinished: Long)
}
