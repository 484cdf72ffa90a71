/*
 * Factory that gives each delegated property its own fresh DisposableDelegate.
 */
package eu.syrelio.common.extensions;

public final class DisposableDelegatesKt {
    public static final DisposableDelegate create() {
        return new DisposableDelegate();
    }
}
