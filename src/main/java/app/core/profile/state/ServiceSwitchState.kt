package app.core.profile.state

/** Whether the caregiver has profiles for other kinds of care the header can switch to. */
sealed class ServiceSwitchState {
    object Switchable : ServiceSwitchState()
    object Fixed : ServiceSwitchState()
}
