/*
 * Reduces an array of Boolean values, stopping at the first element that settles the answer.
 */
package eu.syrelio.common;

public class BooleanArraysKt {
    /**
     * An empty array gives true. Each element must be a non-null Boolean, or the cast or the
     * unboxing throws.
     */
    public static Boolean allTrue(Object[] args) {
        for (Object arg : args) {
            if (!(Boolean) arg) {
                return false;
            }
        }
        return true;
    }


    /**
     * An empty array gives false.
     */
    public static Boolean anyTrue(Object[] args) {
        for (Object arg : args) {
            if ((Boolean) arg) {
                return true;
            }
        }
        return false;
    }
}
