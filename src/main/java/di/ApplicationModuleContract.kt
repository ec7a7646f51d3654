package di

import javax.inject.Provider
import paymentmodule.PaymentModuleContract
import uh.ComponentProvider

/** The graph the payment screens build from: the payment module and the service locator (the account repository). */
class ApplicationModuleContract {
    @JvmField val paymentModuleContract: Provider<PaymentModuleContract> = Provider { PaymentModuleContract() }
    @JvmField val serviceLocatorProvider: ComponentProvider = ComponentProvider()
}

/** Makes the payment screens' graph. */
object PaymentComponentFactory {
    @JvmStatic
    fun getPaymentComponent(): ApplicationModuleContract = ApplicationModuleContract()
}
