package actions

import interaction.InteractionData

/** What a dashboard card asks the dashboard to do; DashboardFragment.handleAction opens the screen for it. */
interface DashboardAction : InteractionData
