/*
 * Gives the dashboard's view an InteractionHandler whose handle method is already written, leaving
 * the module methods and handleAction to the implementer. handle turns the tapped card's
 * interaction data into one DashboardAction in a single when and passes it to handleAction with a
 * PositionedModuleEvent. Data with no branch, or a ShowBookingEvent whose reservationId is null,
 * ends the call and nothing is sent.
 */
package com.drarivia.dashboard

import actions.AddPhotoAction
import actions.CareCheckAction
import actions.DashboardAction
import actions.DismissModuleAction
import actions.FindCaregiversAction
import actions.ModuleEvent
import actions.OpenCommunityAction
import actions.PaymentSetupAction
import actions.PositionedModuleEvent
import actions.PostJobAction
import actions.PostJobTypeAction
import actions.ProviderBookingAction
import actions.MemberProfileAction
import actions.SafetyCenterAction
import actions.SearchJobsAction
import actions.UpdateJobAction
import actions.ViewBookingAction
import actions.ViewJobAction
import actions.ViewProviderAction
import actions.ViewSeekerJobAction
import com.drarivia.dashboard.model.DashboardModule
import dashboard.InteractionHandler
import interaction.ApplicationType
import interaction.ApplyJobAction
import interaction.ArticleSelection
import interaction.CareCheckPendingActionEvent
import interaction.CheckBookingsEvent
import interaction.JobTitleEvent
import interaction.OnlinePaymentsAction
import interaction.ProfileViewAction
import interaction.ServiceTypeAction
import interaction.InteractionData
import interaction.JobClickEvent
import interaction.JobCustomizeEvent
import interaction.JobIdEvent
import interaction.ModuleActionEvent
import interaction.ModuleClickEvent
import interaction.PaymentsAction
import interaction.PhotoAction
import interaction.ProviderIdEvent
import interaction.SafetyCenterEvent
import interaction.SearchParams
import interaction.ServiceEvent
import interaction.ShowBookingEvent
import interaction.WelcomeActionEvent
import java.util.ArrayList

/**
 * How the dashboard's presenters reach DashboardFragment: modules to show and the cards' taps. A tap's
 * interaction data that is a DashboardAction goes to handleAction as it is; the cards' own events are
 * turned into the action that opens their screen. Events with no screen of their own, or none handleAction opens
 * (AddAvailabilityEvent, ManageJobsAction), are left alone.
 */
interface DashboardModuleViewCallback : InteractionHandler {

    fun willLoadModule(module: DashboardModule)

    fun loadModulesList(modules: ArrayList<DashboardModule>)

    fun addModule(module: DashboardModule)

    /**
     * The only way out of handle: every tap that maps to an action reaches the implementer here,
     * together with an event that names the module type, the data's class and the position.
     */
    fun handleAction(action: ModuleEvent, actionType: DashboardAction)

    override fun handle(event: ModuleClickEvent, data: InteractionData) {
        // A when takes the first branch that matches, so data that is itself a DashboardAction
        // goes on unchanged even if a later branch would also match it.
        val action: DashboardAction = when (data) {
            is DashboardAction -> data
            is ProviderIdEvent -> ViewProviderAction(data.providerId)
            is JobClickEvent -> ViewJobAction(data.jobId, data.serviceId, false)
            is ServiceEvent -> ViewSeekerJobAction(data.jobId, data.serviceId)
            is JobIdEvent -> ViewJobAction(data.jobId, "", true)
            is JobCustomizeEvent -> {
                // The event's action context goes into DashboardUpdateJobActivity's static field
                // before the action is built, and it stays there after this call returns.
                DashboardUpdateJobActivity.mActionContext = data.actionContext
                UpdateJobAction(data.job, event.position)
            }
            is ShowBookingEvent -> ViewBookingAction(data.reservationId ?: return)
            is ArticleSelection -> OpenCommunityAction(data.article)
            is SafetyCenterEvent -> SafetyCenterAction
            is PhotoAction -> AddPhotoAction
            is PaymentsAction -> PaymentSetupAction
            // ApplicationType, WelcomeActionEvent.CARE_CHECK_ACTION, CheckBookingsEvent and
            // OnlinePaymentsAction are matched by equality with that one value, not by type.
            ApplicationType -> PostJobAction
            is ApplyJobAction -> SearchJobsAction(data.search)
            is SearchParams -> FindCaregiversAction(data.searchCriteria, data.source)
            is ModuleActionEvent -> DismissModuleAction(data.module, data.action)
            WelcomeActionEvent.CARE_CHECK_ACTION -> CareCheckAction(false)
            is CareCheckPendingActionEvent -> CareCheckAction(true)
            is JobTitleEvent -> ViewSeekerJobAction(data.jobId, "")
            is ServiceTypeAction -> PostJobTypeAction(data.postAJobType)
            CheckBookingsEvent -> ProviderBookingAction
            is ProfileViewAction -> MemberProfileAction
            // PaymentsAction and OnlinePaymentsAction both lead to payment setup.
            OnlinePaymentsAction -> PaymentSetupAction
            else -> return
        }
        // The simple class name records which kind of data was tapped. For example, a
        // ProviderIdEvent tap sends a PositionedModuleEvent that carries "ProviderIdEvent" and the
        // tap's position.
        handleAction(PositionedModuleEvent(event.moduleType, data.javaClass.simpleName, event.position), action)
    }
}
