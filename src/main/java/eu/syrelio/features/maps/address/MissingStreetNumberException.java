package eu.syrelio.features.maps.address;

/**
 * The chosen suggestion is a street without a house number; the user is asked to type one.
 */
public final class MissingStreetNumberException extends Exception {
}
