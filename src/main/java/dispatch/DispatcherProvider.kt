package dispatch

/** The view models' holder of their coroutine dispatchers; they run on viewModelScope's own. */
object DispatcherProvider
