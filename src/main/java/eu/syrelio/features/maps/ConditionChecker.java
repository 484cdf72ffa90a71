package eu.syrelio.features.maps;

/**
 * Interface for checking if a condition is satisfied.
 */
public interface ConditionChecker {

    /**
     * Checks if the condition is satisfied.
     *
     * @return true if condition is met, false otherwise
     */
    boolean isSatisfied();
}
