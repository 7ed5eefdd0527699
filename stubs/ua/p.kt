// Stand-in for the coroutines library's SafeCollector (obfuscated, not served): only the members MultiTypeWrapper uses.
package ua

import kotlin.coroutines.CoroutineContext

class p(@JvmField val collector: ta.i_2, @Suppress("UNUSED_PARAMETER") collectContext: CoroutineContext) : ta.i_2 {
    override suspend fun emit(value: Any?) {
        collector.emit(value)
    }

    /** Releases the intercepted continuation; this stand-in holds none. */
    fun releaseIntercepted() {
    }
}
