package ai

import com.drarivia.member.view.account.HooplaAccountActivity

/**
 * Posted after another screen changed the account's payment details: 0 the online payments sign-up, 1 the card;
 * either way the account, with its card, is fetched again.
 */
class MainThreadAction(private val activity: HooplaAccountActivity, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> activity.loadAccount()
            1 -> activity.refreshTechCard()
        }
    }
}
