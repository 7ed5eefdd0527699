// Stand-in for the coroutines library's SafeCollector (internal to the library): only the members MultiTypeWrapper uses.
package flow

import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.CoroutineContext

class SafeCollector(@JvmField val collector: FlowCollector<Any?>, @Suppress("UNUSED_PARAMETER") collectContext: CoroutineContext) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        collector.emit(value)
    }

    /** Releases the intercepted continuation; this stand-in holds none. */
    fun releaseIntercepted() {
    }
}
