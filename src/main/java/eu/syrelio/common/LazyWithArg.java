/*
 * Creates a value on the first request, from that call's argument, using double-checked locking on
 * the volatile value. Later calls return the stored value and ignore their argument.
 */
package eu.syrelio.common;

public class LazyWithArg<T, A> {
    @org.jetbrains.annotations.Nullable
    private kotlin.jvm.functions.Function1<? super A, ? extends T> creator;

    @org.jetbrains.annotations.Nullable
    private volatile T value;
    public LazyWithArg(kotlin.jvm.functions.Function1<? super A, ? extends T> creator) {
        this.creator = creator;
    }

    /**
     * Example: getOrCreate(1) followed by getOrCreate(2) returns the value built from 1 both
     * times.
     */
    public final T getOrCreate(A arg) {
        var result = value;

        if (result == null) {
            // The second read inside the lock stops two threads that both saw null from each
            // running creator.
            synchronized(this) {
                result = value;
                if (result == null) {
                    result = creator.invoke(arg);
                    value = result;
                    // Helper to allow the garbage collector to free the memory
                    creator = null;
                }
            }
        }

        return result;
    }
}
