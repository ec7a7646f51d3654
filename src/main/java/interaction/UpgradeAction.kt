package interaction

/** Upgrade the membership (the upgrade card). */
object UpgradeAction : InteractionData
