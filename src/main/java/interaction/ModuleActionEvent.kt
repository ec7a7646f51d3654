package interaction

import com.drarivia.dashboard.model.DashboardModule
import com.drarivia.dashboard.model.ModuleAction

/** An action on a whole module card, such as dismissing it; the dashboard reports it for that module. */
internal class ModuleActionEvent(val module: DashboardModule, val action: ModuleAction) : InteractionData
