/*
 * Holds one backend error code as an int constant.
 */
package eu.syrelio.api.client.taxibackend;

public class ErrorCodes {

    public static final int ERROR_NOT_REGISTERED = 14;

}
