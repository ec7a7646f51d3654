/*
 * Holds one JobComponent for the whole process, built once, and hands it out typed only as Any.
 */
package com.drarivia.prematch.injection.provider

import com.drarivia.prematch.di.job.component.JobComponent

/** The prematch screens' graph. */
object ComponentProvider {
    private val component = JobComponent()

    @JvmStatic
    fun component(): Any = component
}
