package interaction

import actions.DashboardAction

/** Upgrade the membership (the upgrade card); the dashboard opens the upgrade for it. */
object UpgradeAction : DashboardAction
