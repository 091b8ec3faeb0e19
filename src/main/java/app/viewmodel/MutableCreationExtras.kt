package app.viewmodel

/**
 * A [ContextChecker] that allows for key-value pairs to be used by, but may change during creation
 */
class MutableCreationExtras(
    initialExtras: ContextChecker
) : ContextChecker() {

    /**
     * Starts with the entries initialExtras holds at construction time.
     */
    init {
        map.putAll(initialExtras.map)
    }

    /**
     * Returns null both for an absent key and for a key stored with a null value.
     */
    fun getValue(
        key: ViewPoster
    ) : Any? = map[key]

    /**
     * Sets a key-value pair within the [MutableCreationExtras] store
     *
     * If the key already exists it's value will be overwritten with [value]
     */
    fun putValue(
        key: ViewPoster,
        value: Any?
    ) {
        map[key] = value
    }
}
