package io

/** The lead calls' member: who accepts an invitation. */
class LeadApi(private val member: () -> String?) {
    fun memberUUID(): String? = member()
}
