package shared.platform.common.attributes

/** Whether an email address was accepted, with the server's message when not. */
class EmailValidation(@JvmField val valid: Boolean, @JvmField val message: String?)
