/*
 * Builds one instance lazily from the first argument passed to getInstance, then returns that same
 * instance on every later call, whatever argument is given.
 */
package eu.syrelio.common

/**
 * Singleton pattern implementation that helps to create singletons with constructor parameters
 */

open class SingletonHolder<out T, in A>(creator: (A) -> T) {

    private var creator: ((A) -> T)? = creator
    @Volatile
    private var instance: T? = null

    fun getInstance(arg: A): T {
        val i = instance

        if (i != null) {
            return i
        }

        // The second check under the lock stops two threads that both saw null from each running
        // creator.
        return synchronized(this) {
            val i2 = instance

            if (i2 != null) {
                i2
            } else {
                val created = creator!!(arg)
                instance = created
                creator = null
                created
            }
        }
    }
}
