package permissions

import org.json.JSONObject
import java.io.Serializable

/** A family's message and book permissions for one caregiver, from the provider-details reply's interactionPermissions. */
class ContactPermissions(permissions: JSONObject?) : Serializable {
    var mMessagePermission: ContactPermission =
        ContactPermission.fromValue(InteractionPermissions(permissions ?: JSONObject()).createMessageThread.value)
    var mBookPermission: ContactPermission =
        ContactPermission.fromValue(InteractionPermissions(permissions ?: JSONObject()).bookJobs.value)
}
