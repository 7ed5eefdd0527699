// Stand-in for the coroutines library's Flow (obfuscated, not served): only the members MultiTypeWrapper overrides.
package ta

interface h {
    suspend fun a(collector: i_2)
}
