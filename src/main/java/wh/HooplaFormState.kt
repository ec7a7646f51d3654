package wh

import attributes.AttributeMap

/** The Hoopla account form's values as they are saved; a field left null is not sent. */
class HooplaFormState {
    var firstName: String? = null
    var lastName: String? = null
    var middleName: String? = null
    var addressLine1: String? = null
    var addressLine2: String? = null
    var city: String? = null
    var state: String? = null
    var zip: String? = null
    var phone: String? = null
    var email: String? = null
    var confirmEmail: String? = null
    var birthDate: String? = null
    var gender: String? = null

    /** The values under the account update's field names. */
    fun toChanges(): AttributeMap {
        val changes = AttributeMap()
        mapOf(
            "firstName" to firstName, "lastName" to lastName, "middleName" to middleName, "addressLine1" to addressLine1,
            "addressLine2" to addressLine2, "city" to city, "state" to state, "zip" to zip, "phone" to phone,
            "email" to email, "confirmEmail" to confirmEmail, "birthDate" to birthDate, "gender" to gender,
        ).forEach { (id, value) -> value?.let { changes.setAttribute(id, it) } }
        return changes
    }
}
