package eu.syrelio.features.maps;

import kotlin.jvm.internal.Intrinsics;

import eu.syrelio.api.model.order.UserStatus;

/**
 * Exception thrown when pre-ordering conditions are not met.
 * Carries the user status describing which conditions failed.
 *
 * @see eu.syrelio.api.model.order.UserStatus
 */
public final class ConditionsNotSatisfiedException extends IllegalStateException {

    /**
     * Never null once constructed; callers read it to decide which unmet condition to present.
     */
    private final UserStatus userStatus;

    /**
     * Constructor.
     *
     * @param conditions user status details explaining why conditions failed
     * @throws NullPointerException if conditions is null
     */
    public ConditionsNotSatisfiedException(UserStatus conditions) {
        super();
        // The null check runs after super(), so the exception object exists before a null argument
        // is rejected; the message stays empty either way.
        Intrinsics.checkNotNullParameter(conditions, "conditions");
        this.userStatus = conditions;
    }

    /**
     * Gets the user status details explaining why conditions failed.
     *
     * @return user status
     */
    public final UserStatus getUserStatus() {
        return userStatus;
    }
}
