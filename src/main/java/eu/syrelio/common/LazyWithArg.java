package eu.syrelio.common;

/**
 * Thread-safe lazy value whose creator takes an argument; only the first call's argument is used.
 */
public class LazyWithArg<T, A> {
    @io.a_2
    private wm.l_2<? super A, ? extends T> creator;

    @io.a_2
    private volatile T value;
    public LazyWithArg(wm.l_2<? super A, ? extends T> creator) {
        this.creator = creator;
    }

    public final T getOrCreate(A arg) {
        var result = value;

        // Double-checked locking; the volatile field makes the published value visible to other
        // threads.
        if (result == null) {
            synchronized(this) {
                result = value;
                // A creator returning null leaves the value unset, and a later call then reaches
                // the cleared creator.
                if (result == null) {
                    result = creator.h(arg);
                    value = result;
                    // Helper to allow the garbage collector to free the memory
                    creator = null;
                }
            }
        }

        return result;
    }
}
