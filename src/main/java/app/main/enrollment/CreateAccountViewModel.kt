package app.main.enrollment

import android.content.Intent
import android.util.Patterns
import android.view.View
import com.drarivia.android.careview.R
import com.drarivia.enrollment.CreateAccountActivity
import com.drarivia.enrollment.CreatePasswordActivity

/** The account step's view model: the name and e-mail address typed go into the enrollment, and Next opens the password step. */
class CreateAccountViewModel(
    val activity: CreateAccountActivity,
    val enrollmentDataModel: EnrollmentDataModel,
    val repository: JobRepository,
    val enrollmentViewModelFactory: EnrollmentViewModelFactory
) {
    fun onFirstNameChanged(text: CharSequence) {
        enrollmentDataModel.firstName = text.toString()
        updateNext()
    }

    fun onLastNameChanged(text: CharSequence) {
        enrollmentDataModel.lastName = text.toString()
        updateNext()
    }

    fun onEmailChanged(text: CharSequence) {
        enrollmentDataModel.email = text.toString()
        updateNext()
    }

    /** Next is on once both names are given and the e-mail address reads as one. */
    private fun updateNext() {
        val email = enrollmentDataModel.email
        activity.findViewById<View>(R.id.next).isEnabled = !enrollmentDataModel.firstName.isNullOrEmpty() &&
            !enrollmentDataModel.lastName.isNullOrEmpty() && !email.isNullOrEmpty() &&
            Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    fun next() {
        activity.startActivity(Intent(activity, CreatePasswordActivity::class.java))
    }
}
