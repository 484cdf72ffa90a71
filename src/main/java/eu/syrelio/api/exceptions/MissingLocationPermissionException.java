/*
 * Checked exception that carries no message or data of its own.
 */
package eu.syrelio.api.exceptions;

public class MissingLocationPermissionException extends Exception {
}
