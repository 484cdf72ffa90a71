/*
 * Four constants, each named after an exception class in upper snake case.
 */
package app.media;

/** Which failure ended a request. */
public enum ErrorKind {
    PROTOCOL_EXCEPTION, MALFORMED_URL_EXCEPTION, SOCKET_TIMEOUT_EXCEPTION, IO_EXCEPTION
}
