package kb

import kotlinx.coroutines.CoroutineDispatcher

/** The dispatcher a view model runs one kind of work on (input/output or the main thread). */
class DispatcherProvider(val dispatcher: CoroutineDispatcher)
