/*
 * Runs one of a fixed set of two-argument operations, chosen by the integer kind given at
 * construction. Branches 0 and 1 look up components for a class and its type arguments. Branches 5
 * to 10 take an accumulated value and a CoroutineContext.Element, which is the shape of
 * CoroutineContext.fold's operation. These branches build a display string, merge contexts, count
 * or find ThreadContextElements, or fill an Accumulator.
 */
package app.functions

import coroutines.CombinedContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.functions.Function2
import modules.TypeHelpers
import reflect.KClassRef
import kotlinx.coroutines.ThreadContextElement
import threadcontext.Accumulator

/**
 * Any kind outside 0 to 9 runs the Accumulator branch.
 */
class CompositeFunction2(val kind: Int) : Function2<Any?, Any?, Any?>
{
    override fun invoke(first: Any?, second: Any?): Any? {
        when (kind)
        {
            // The !! throws NullPointerException if componentsForTypeArguments returns null.
            0 -> { val clazz = first as KClassRef; val types = second as List<*>; val refs = ComponentLookup.componentsForTypeArguments(TypeHelpers.DEFAULT, types, true)!!; return ComponentLookup.declaredComponent(clazz, refs, TypeFilter(types, 0)) }
            // Same lookup as branch 0, but TypeFilter gets 1, and a non-null result is passed
            // through ComponentLookup.nullable.
            1 -> { val clazz = first as KClassRef; val types = second as List<*>; val refs = ComponentLookup.componentsForTypeArguments(TypeHelpers.DEFAULT, types, true)!!; val ref = ComponentLookup.declaredComponent(clazz, refs, TypeFilter(types, 1)); return if (ref != null) ComponentLookup.nullable(ref) else null }
            // The second argument is ignored.
            2 -> return first as Boolean
            3 -> return (first as CoroutineContext).plus(second as CoroutineContext.Element)
            4 -> return (first as CoroutineContext).plus(second as CoroutineContext.Element)
            // Starting from an empty string, elements A then B give "A", then "A, B".
            5 -> { val acc = first as String; val element = second as CoroutineContext.Element; return if (acc.length == 0) element.toString() else "$acc, $element" }
            6 -> {
                // Joins the element into the context, keeping the interceptor outermost
                val acc = first as CoroutineContext
                val element = second as CoroutineContext.Element
                var result: CoroutineContext = element
                // Any element with the same key is removed first, so the new element replaces it
                // rather than being added twice.
                val remaining = acc.minusKey(element.key)
                // When nothing else remains, the result is just the element.
                if (remaining !== EmptyCoroutineContext) {
                    val interceptor = remaining.get(ContinuationInterceptor)
                    if (interceptor == null) {
                        result = CombinedContext(element, remaining)
                    } else {
                        val rest = remaining.minusKey(ContinuationInterceptor)
                        // Example: acc holds a job and a dispatcher, and the element is a name.
                        // Then rest is the job, and the result is CombinedContext(dispatcher,
                        // CombinedContext(name, job)).
                        result = if (rest === EmptyCoroutineContext) CombinedContext(interceptor, result) else CombinedContext(interceptor, CombinedContext(element, rest))
                    }
                }
                return result
            }
            // Adds one for every element, whatever its type.
            7 -> return (first as Int) + 1
            // An element that is not a ThreadContextElement leaves the accumulator unchanged. A
            // non-Int accumulator counts as 1, and a count of 0 is replaced by the element.
            8 -> { val element = second as CoroutineContext.Element; var result = first; if (element is ThreadContextElement<*>) { val count = (first as? Int) ?: 1; result = if (count == 0) element else count + 1 }; return result }
            // Keeps the first ThreadContextElement seen and ignores all later ones.
            9 -> { var found = first as ThreadContextElement<*>?; val element = second as CoroutineContext.Element; if (found == null) { found = element as? ThreadContextElement<*> }; return found }
            else -> {
                val state = first as Accumulator
                val element = second as CoroutineContext.Element
                if (element is ThreadContextElement<*>) {
                    // Value and element share one slot, so both arrays must have room for every
                    // ThreadContextElement.
                    val value = (element as ThreadContextElement<Any?>).updateThreadContext(state.context)
                    val values = state.values
                    val index = state.index
                    // If index is past the array's end, this write throws before index is advanced
                    // or the element is stored.
                    values[index] = value
                    val elements = state.elements
                    state.index = index + 1
                    elements[index] = element
                }
                // The same Accumulator is returned, so it carries state.index forward to the next
                // element.
                return state
            }
        }
    }
}
