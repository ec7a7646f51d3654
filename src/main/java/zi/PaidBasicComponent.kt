package zi

import javax.inject.Provider
import rj.PaidBasicPresenter

/** The paid-basic feature's component: it provides the intro's presenter. */
class PaidBasicComponent {
    val presenterProvider: Provider<PaidBasicPresenter> = Provider { PaidBasicPresenter() }
}
