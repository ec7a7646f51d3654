package injection

import provision.InstanceProvider
import viewmodel.JobViewModelFactory

/** The job screens' graph: the factory of the seeker's job view model. */
class Injector private constructor() {
    val jobViewModelFactoryProvider: InstanceProvider<JobViewModelFactory> = InstanceProvider { JobViewModelFactory() }

    companion object {
        private val instance = Injector()

        @JvmStatic
        fun getInstance(): Injector = instance
    }
}
