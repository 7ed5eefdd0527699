// Stand-in for the Kotlin library's two-part coroutine context (internal to the library): only the members CompositeFunction2 uses.
package coroutines

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class CombinedContext(val element: CoroutineContext.Element, val rest: CoroutineContext) : CoroutineContext {
    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? = element[key] ?: rest[key]

    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R =
        operation(rest.fold(initial, operation), element)

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        if (element[key] != null) {
            return rest
        }
        val newRest = rest.minusKey(key)
        return when {
            newRest === rest -> this
            newRest === EmptyCoroutineContext -> element
            else -> CombinedContext(element, newRest)
        }
    }

    /**
     * Nested contexts print with nested brackets, as [[a, b], c], unlike the Kotlin library's flat
     * [a, b, c].
     */
    override fun toString(): String = "[$rest, $element]"
}
