package actions

import com.drarivia.dashboard.model.DashboardModule
import com.drarivia.dashboard.model.ModuleAction

/** Dismiss a card, telling the server how it was left. */
internal class DismissModuleAction(val module: DashboardModule, val moduleAction: ModuleAction) : DashboardAction
