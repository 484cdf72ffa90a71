package eu.syrelio.features.maps;

import kotlin.jvm.internal.Intrinsics;

import eu.syrelio.api.model.order.ProductCondition;

/**
 * Exception thrown when phone number verification is required.
 *
 * <p>The exception includes the product condition details which trigger the verification requirement.</p>
 *
 * @see ProductCondition
 */
public final class PhoneNumberNotVerifiedException extends IllegalStateException {

    private final ProductCondition productCondition;

    /**
     * Constructor.
     *
     * @param condition product condition that requires phone verification
     * @throws NullPointerException if condition is null
     */
    public PhoneNumberNotVerifiedException(ProductCondition condition) {
        super();
        // The null check runs after super(), so a null condition is rejected only after the
        // exception object is built.
        Intrinsics.checkNotNullParameter(condition, "condition");
        this.productCondition = condition;
    }

    /**
     * Gets the product condition that triggered the phone verification requirement.
     *
     * @return the product condition
     */
    public final ProductCondition getProductCondition() {
        return this.productCondition;
    }
}
