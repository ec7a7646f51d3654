package oe

import android.os.Parcelable
import android.widget.Toast
import kotlinx.parcelize.Parcelize
import le.BaseReimburseActivity

/** Base of the claim's "add a pet" screen: the pet-care claim's base, with what the screen hands on and shows. */
abstract class BaseAddActivity : BaseReimburseActivity() {

    /** The pet entered on the screen (its name and its type's name), handed on with the claim. */
    @Parcelize
    data class ReimbursePetPostData(val petName: String, val petType: String) : Parcelable

    /** Why saving a pet failed, as the server said. */
    class ReimbursementError(val message: String?)

    /** A short message for [toast]. */
    class ToastMessage(val message: String?)

    /** Shows [toastMessage] as a toast. */
    fun toast(toastMessage: ToastMessage) {
        Toast.makeText(this, toastMessage.message, Toast.LENGTH_SHORT).show()
    }
}
