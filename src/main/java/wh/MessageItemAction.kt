package wh

/**
 * What the caregiver profile's message items ask for, as their listener takes them (the branches
 * HooplaProviderProfileFragment.onMessageItemClicked holds inline): booking the caregiver, the conversation with them,
 * a job to post first, the upgrade that lets the family reach them, the post-a-job step, and reporting the profile.
 */
sealed class MessageItemAction
object MessageItemBook : MessageItemAction()
object MessageItemChat : MessageItemAction()
object MessageItemPostJob : MessageItemAction()
object MessageItemRequestPayment : MessageItemAction()
object MessageItemIndexClick : MessageItemAction()
object MessageItemReport : MessageItemAction()
