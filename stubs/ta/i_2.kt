// Stand-in for the coroutines library's FlowCollector (obfuscated, not served): only the members MultiTypeWrapper uses.
package ta

interface i_2 {
    suspend fun emit(value: Any?)
}
