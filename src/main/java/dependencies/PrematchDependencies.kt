package dependencies

import applyjob.ApplyRepository

/** What the job screens' component is built over: the application repository. */
class PrematchDependencies {
    private val repository = ApplyRepository()

    fun repository(): ApplyRepository = repository
}
