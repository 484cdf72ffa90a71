package app.resource

/**
 *  Wraps a nullable value together with its state: loaded, failed, loading or empty.
 */
sealed class Resource<T>(open val value : T?) {
    /** The value under the name most callers read. */
    open val data: T? get() = value

    @Suppress("UNCHECKED_CAST")
    fun <R> withData(newValue: R?): Resource<R> = withNewValue(newValue) as Resource<R>

    // Mapping
    fun <R> withNewValue(newValue : R?) : Resource<R?> = when(this) {
        is Loading -> Loading(newValue)
        is Error -> Error(newValue, this.error)
        is Success -> Success(newValue!!)
        is Empty -> Empty()
    }

    /**
     *      Try apply function. Catching exceptions to populate an Error with value null
     */
    fun <R> map(mapper: (value: T) -> R): Resource<R> = try {
        // The mapper is never called on a null value, so states that hold no value keep null.
        val newValue: R? = if (value != null) mapper(value!!) else null

        // A Success whose mapper returns null becomes Empty, since Success must hold a value.
        when (this) {
            is Success -> if(newValue != null) Success(newValue) else Empty()
            is Error -> Error(value = newValue, error = error)
            is Loading -> Loading(newValue)
            is Empty -> Empty()
        }
    }
    catch (e : Exception) {
        // Any exception from the mapper turns every state into an Error, with the value dropped.
        Error(value = null, error = e)
    }

    /**
     *      Returns a copy holding the new value; a Success keeps its data when the new value is null
     */
    fun updateValue(newValue: T?): Resource<T> = when(this) {
        is Loading -> copy(value = newValue)
        is Error -> copy(value = newValue)
        is Success -> copy(data = newValue ?: this.data)
        is Empty -> Empty()
    }

    /**
     *      Returns the value of a Success, otherwise throws the error or an exception for the current state
     */
    fun getOrThrow(): T = when(val resource=this) {
        is Success -> resource.data
        is Error -> throw resource.error
        is Loading -> throw IllegalStateException("Loading")
        is Empty -> throw NoSuchElementException("Empty")
    }

    /**
     * The data property is not null-checked, so value is the data itself; withNewValue throws on a
     * null value for this state.
     */
    data class Success<T>(override val data : T) : Resource<T>(data) {
        override val value: T
            get() = data

        override fun toString(): String {
            return "✔ $value"
        }
    }

    /**
     * Error may still carry the last known value next to the failure.
     */
    data class Error<T>(override val value: T? = null, val error : Throwable) : Resource<T>(value) {
        override fun toString(): String {
            return "❌ $value; error=$error"
        }
    }

    data class Loading<T>(override val value: T? = null) : Resource<T>(value) {
        override fun toString(): String {
            return "↺ $value"
        }
    }

    /**
     * Not a data class, so two Empty instances are never equal.
     */
    class Empty<T> : Resource<T>(value = null) {
        override fun toString(): String {
            return "∅"
        }
    }
}
