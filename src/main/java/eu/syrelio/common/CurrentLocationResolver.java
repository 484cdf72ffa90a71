/*
 * Declares an empty final class with no members or behavior.
 */
package eu.syrelio.common;

public final class CurrentLocationResolver {
}
