package profile

/**
 * The account form's values as they are saved: each field the account screen lets the member change.
 */
class ProfileUpdate {
    var firstName: String? = null
    var middleName: String? = null
    var lastName: String? = null
    var address: String? = null
    var addressLine2: String? = null
    var city: String? = null
    var state: String? = null
    var zip: String? = null
    var phone: String? = null
    var email: String? = null
    var confirmEmail: String? = null
    var facebookConnected: Boolean = false
    var showFacebookConnections: Boolean = false
    var birthday: String? = null

    /** The values as the account update sends them; fields never set are left out. */
    fun toParams(): Map<String, String> {
        val params = LinkedHashMap<String, String>()
        firstName?.let { params["firstName"] = it }
        middleName?.let { params["middleName"] = it }
        lastName?.let { params["lastName"] = it }
        address?.let { params["addressLine1"] = it }
        addressLine2?.let { params["addressLine2"] = it }
        city?.let { params["city"] = it }
        state?.let { params["state"] = it }
        zip?.let { params["zip"] = it }
        phone?.let { params["phone"] = it }
        email?.let { params["email"] = it }
        confirmEmail?.let { params["confirmEmail"] = it }
        params["facebookConnected"] = facebookConnected.toString()
        params["showFacebookConnections"] = showFacebookConnections.toString()
        birthday?.let { params["birthDate"] = it }
        return params
    }
}
