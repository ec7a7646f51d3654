package app.main.enrollment

import com.drarivia.enrollment.GetInfoActivity

/** The more-information step's view model: its screen and the enrollment's shared answers, which its layout binds. */
class GetInfoViewModel(val activity: GetInfoActivity, val enrollmentDataModel: EnrollmentDataModel)
