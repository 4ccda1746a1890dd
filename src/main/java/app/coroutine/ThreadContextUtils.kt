package app.coroutine

import app.internal.Symbol
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

internal val NO_THREAD_ELEMENTS = Symbol("NO_THREAD_ELEMENTS", 5)

// Counts the ThreadContextElements of a context; a single element is returned as itself
private val countAll = fun(countOrElement: Any?, element: CoroutineContext.Element): Any? {
    if (element is ThreadContextElement<*>) {
        // A non-Int accumulator is the single element already found, so it counts as one; the
        // accumulator runs 0, element, 2, 3.
        val inCount = countOrElement as? Int ?: 1
        return if (inCount == 0) element else inCount + 1
    }
    return countOrElement
}

// Finds the first ThreadContextElement of a context
private val findOne = fun(found: ThreadContextElement<*>?, element: CoroutineContext.Element): ThreadContextElement<*>? {
    if (found != null) return found
    return element as? ThreadContextElement<*>
}

// Updates every ThreadContextElement and records its previous state
private val updateState = fun(state: ThreadState, element: CoroutineContext.Element): ThreadState {
    if (element is ThreadContextElement<*>) {
        state.append(element, element.updateThreadContext(state.context))
    }
    return state
}

internal fun updateThreadContext(context: CoroutineContext, oldState: Any?): Any? {
    // A non-null oldState is reused as the count or element, which skips the fold.
    val countOrElement = oldState ?: context.fold(0, countAll)!!
    if (countOrElement === 0) return NO_THREAD_ELEMENTS // very easy case -- no ThreadContextElements
    // An Int here is at least two, so every previous state is recorded in order.
    return if (countOrElement is Int) {
        context.fold(ThreadState(context, countOrElement), updateState)
    } else {
        (countOrElement as ThreadContextElement<Any?>).updateThreadContext(context)
    }
}

internal fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {

    if (oldState === NO_THREAD_ELEMENTS) return // very easy case -- no ThreadContextElements

    if (oldState is ThreadState) {
        // restore in reverse order of update
        for (i in oldState.elements.indices.reversed()) {
            oldState.elements[i]!!.restoreThreadContext(context, oldState.values[i])
        }
    } else {
        ((context.fold(null, findOne)) as ThreadContextElement<Any?>).restoreThreadContext(context, oldState)
    }
}
