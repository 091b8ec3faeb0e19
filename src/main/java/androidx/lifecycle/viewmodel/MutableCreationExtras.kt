package androidx.lifecycle.viewmodel

/**
 * A [CreationExtras] that allows for key-value pairs to be used by, but may change during creation
 */
class MutableCreationExtras(
    initialExtras: CreationExtras
) : CreationExtras() {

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
        key: CreationExtras.Key
    ) : Any? = map[key]

    /**
     * Sets a key-value pair within the [MutableCreationExtras] store
     *
     * If the key already exists it's value will be overwritten with [value]
     */
    fun putValue(
        key: CreationExtras.Key,
        value: Any?
    ) {
        map[key] = value
    }
}
