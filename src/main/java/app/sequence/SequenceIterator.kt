/*
 * Adapts a GeneratorSequence to Iterator by asking for the initial value, then for each next value
 * derived from the one before it, until the generator returns null.
 */
package app.sequence

import java.util.NoSuchElementException

class SequenceIterator(private val generator: GeneratorSequence<Any?>) : Iterator<Any?> {
    private var nextValue: Any? = null

    // -2: not started, -1: next value needed, 0: finished, 1: value ready
    private var state = -2

    /**
     * Runs lazily. Repeated hasNext calls compute at most one value, and state 0 is final, so the
     * generator is never called again after it returns null.
     */
    private fun computeNext() {
        nextValue = if (state == -2) generator.getInitialValue() else generator.getNextValue(nextValue!!)
        state = if (nextValue == null) 0 else 1
    }

    override fun hasNext(): Boolean {
        if (state < 0) computeNext()
        return state == 1
    }

    override fun next(): Any {
        if (state < 0) computeNext()
        if (state == 0) throw NoSuchElementException()
        val result = nextValue!!
        state = -1
        return result
    }
}
