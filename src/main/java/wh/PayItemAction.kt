package wh

/**
 * What the caregiver profile's pay item asks for, as its listener takes it: the payment request screen, or the nudge
 * that asks the caregiver to get ready for payments.
 */
sealed class PayItemAction
object PayItemRequestPayment : PayItemAction()
object PayItemNudge : PayItemAction()
