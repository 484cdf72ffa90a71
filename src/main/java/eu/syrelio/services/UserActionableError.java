package eu.syrelio.services;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

/**
 * This exception represents an error that can be solved by an action by the user
 */
public final class UserActionableError extends IllegalStateException {

    /**
     * Callback that resolves the error; it runs only when performAction is called.
     */
    private final Function0<Unit> action;


    public UserActionableError(Function0<Unit> action) {
        // No message is set, so getMessage() returns null.
        super();
        Intrinsics.checkNotNullParameter(action, "action");
        this.action = action;
    }

    public final void performAction() {
        action.invoke();
    }

}
