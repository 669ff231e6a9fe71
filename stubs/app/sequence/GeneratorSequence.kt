// Stands for kotlin.sequences.GeneratorSequence (private in the stdlib): the seed and next functions given to generateSequence.
package app.sequence

class GeneratorSequence<T>(
    private val initialValue: () -> T?,
    private val nextValue: (T) -> T?
) {
    fun getInitialValue(): T? = initialValue()

    fun getNextValue(value: T): T? = nextValue(value)
}
