/*
 * Hosts P2PCardFragment, configured by the P2PCardConfig extra, and returns RESULT_OK once a card
 * is saved. The title comes from the same extra, read lazily through config. The fragment is added
 * only on first creation and only when the extra is present. Without the extra, the host stays
 * empty and the title is null.
 */
package com.drarivia.payments.ui.p2p.cc

import a6.MessageFormatter
import android.os.Bundle
import androidx.core.content.IntentCompat
import app.base.BaseActivity
import com.drarivia.sdk.uiargs.P2PCardConfig
import g9.CardSaveListener
import mj.P2PCardFragment
import yi.Ids
import yi.Layouts

class P2PCreditCardActivity : BaseActivity(), CardSaveListener {
    val config = lazy { IntentCompat.getParcelableExtra(intent, "arg_card_config", P2PCardConfig::class.java) }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(Layouts.activity_p2p_provider_debit_card)
        setTitle(config.value?.title)

        // A fragment restored after recreation is reused rather than added again.
        if (supportFragmentManager.findFragmentById(Ids.fragmentHost) == null) {
            IntentCompat.getParcelableExtra(intent, "arg_card_config", P2PCardConfig::class.java)
                ?.let { config ->

                    val fragmentManager = supportFragmentManager
                    val transaction = MessageFormatter.newTransaction(fragmentManager, fragmentManager)
                    transaction.doAddOp(
                        Ids.fragmentHost,
                        P2PCardFragment().apply {
                            arguments = Bundle().apply {
                                putParcelable("arg_card_config", config)
                            }
                        },
                        "p2p_card_fragment", 1
                    )
                    transaction.i()
                }
        }
    }

    /**
     * The fragment calls this after a save. The caller gets RESULT_OK with no data, and then this
     * activity closes.
     */
    override fun onCardSaved(lastDigits: String?) {
        setResult(RESULT_OK)
        finish()
    }
}
