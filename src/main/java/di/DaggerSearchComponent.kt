package di

import com.drarivia.search.view.activity.SearchOpenHooplaActivity
import repository.OpenSearchRepository

/** The open search's component, written by hand: the screen has nothing injected; it hands out the search repository. */
class DaggerSearchComponent private constructor() {
    private val repository = OpenSearchRepository()

    fun inject(activity: SearchOpenHooplaActivity) {
    }

    fun searchRepository(): OpenSearchRepository = repository

    companion object {
        @JvmStatic
        fun create(): DaggerSearchComponent = DaggerSearchComponent()
    }
}
