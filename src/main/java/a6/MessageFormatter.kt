package a6

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

/** Fragment transactions as the payment screens make them: begun on a manager, ops added, then committed. */
object MessageFormatter {
    /** A transaction begun on [manager] (the screens hand the same manager twice). */
    @JvmStatic
    fun newTransaction(manager: FragmentManager, host: FragmentManager): Transaction = Transaction(manager.beginTransaction())

    class Transaction(private val transaction: FragmentTransaction) {
        /** Adds [fragment] into the container [containerId] under [tag] (op 1: add). */
        fun doAddOp(containerId: Int, fragment: Fragment, tag: String?, op: Int) {
            transaction.add(containerId, fragment, tag)
        }

        /** Commits the transaction. */
        fun i(): Int = transaction.commit()
    }
}
