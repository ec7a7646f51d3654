/*
 * Abstract database type that exposes a job DAO and keeps one shared instance and an initialized
 * flag in mutable static fields.
 */
package com.drarivia.matching.database

import dao.JobDao
import x3.g0_2

abstract class MatchingDataBase : g0_2() {
    abstract fun getJobDao(): JobDao?

    companion object {
        @JvmField
        var instance: MatchingDataBase? = null
        @JvmField
        var initialized = false
    }
}
