/*
 * Hands every enrollment screen the same EnrollmentDataModel, created with this object, so answers
 * entered on one step are visible on the next. Screens that build view models also get a new
 * JobRepository on their application context, and all of them but the password screen an
 * EnrollmentViewModelFactory over that same repository. Each method only assigns fields, so it has
 * to run before the activity reads them.
 */
package app.main.enrollment

import com.drarivia.enrollment.CreateAccountActivity
import com.drarivia.enrollment.CreatePasswordActivity
import com.drarivia.enrollment.GetInfoActivity
import com.drarivia.enrollment.OtherDutiesActivity
import com.drarivia.enrollment.PostAJobActivity
import com.drarivia.enrollment.SelectTimeActivity
import com.drarivia.enrollment.WhatKindOfCareActivity
import com.drarivia.enrollment.WhenDoYouNeedCareActivity
import com.drarivia.enrollment.WhereDoYouNeedCareActivity
import com.drarivia.enrollment.hoopla.SeekerHowSoonActivity
import com.drarivia.enrollment.hoopla.SelectVerticalActivity
import com.drarivia.enrollment.hoopla.SignUpMapActivity
import com.drarivia.enrollment.hoopla.ZipCodeActivity

/**
 * Hands the enrollment screens what they are injected with: the one EnrollmentDataModel of the enrollment under way.
 * The application makes it at start (BaseActivity.component).
 */
class ActivityInterceptor {
    /**
     * One instance per interceptor and shared by every injected screen; a second interceptor would
     * hold a separate enrollment state.
     */
    val enrollmentDataModel = EnrollmentDataModel()

    fun inject(activity: SignUpMapActivity) {
        activity.enrollmentDataModel = enrollmentDataModel
    }

    fun injectGetInfo(activity: GetInfoActivity) {
        activity.enrollmentDataModel = enrollmentDataModel
    }

    fun intercept(activity: ZipCodeActivity) {
        activity.enrollmentDataModel = enrollmentDataModel
    }

    fun injectSelectVertical(activity: SelectVerticalActivity) {
        activity.enrollmentDataModel = enrollmentDataModel
    }

    fun injectSeekerHowSoon(activity: SeekerHowSoonActivity) {
        activity.enrollmentDataModel = enrollmentDataModel
    }

    fun injectWhatKindOfCare(activity: WhatKindOfCareActivity) {
        activity.enrollmentDataModel = enrollmentDataModel
    }

    fun injectWhenDoYouNeedCare(activity: WhenDoYouNeedCareActivity) {
        activity.enrollmentDataModel = enrollmentDataModel
    }

    fun injectActivity(activity: WhereDoYouNeedCareActivity) {
        activity.enrollmentDataModel = enrollmentDataModel
        // Built on the application context, not the activity, and new on each call, so
        // repositories are not shared between screens.
        activity.repository = JobRepository(activity.applicationContext)
        // The factory wraps the repository just assigned, so the screen's view models and its
        // repository field use the same instance.
        activity.enrollmentViewModelFactory = EnrollmentViewModelFactory(activity.repository)
    }

    fun injectCreateAccountActivity(activity: CreateAccountActivity) {
        activity.enrollmentDataModel = enrollmentDataModel
        activity.repository = JobRepository(activity.applicationContext)
        activity.enrollmentViewModelFactory = EnrollmentViewModelFactory(activity.repository)
    }

    fun injectCreatePassword(activity: CreatePasswordActivity) {
        activity.enrollmentDataModel = enrollmentDataModel
        // Only a repository here: the password screen gets no view-model factory.
        activity.repository = JobRepository(activity.applicationContext)
    }

    fun inject(activity: OtherDutiesActivity) {
        activity.enrollmentDataModel = enrollmentDataModel
        activity.repository = JobRepository(activity.applicationContext)
        activity.enrollmentViewModelFactory = EnrollmentViewModelFactory(activity.repository)
    }

    fun injectPostAJobActivity(activity: PostAJobActivity) {
        activity.enrollmentDataModel = enrollmentDataModel
        activity.repository = JobRepository(activity.applicationContext)
        activity.enrollmentViewModelFactory = EnrollmentViewModelFactory(activity.repository)
    }

    /**
     * Like the hoopla screens, the time picker gets only the shared data model.
     */
    fun attach(activity: SelectTimeActivity) {
        activity.enrollmentDataModel = enrollmentDataModel
    }

    /**
     * A new builder on each call, given nothing from this interceptor.
     */
    fun typeOfCareSelectorComponentBuilder(): TypeOfCareSelectorComponent.Builder = TypeOfCareSelectorComponent.Builder()
}
