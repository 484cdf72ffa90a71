package eu.syrelio.features.maps.order;

/**
 * No product is offered at the chosen address.
 */
public final class NoProductsException extends Exception {
}
