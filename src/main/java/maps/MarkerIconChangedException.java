/*
 * Unchecked exception whose fixed message reports that a marker is being re-created because its
 * icon changed after it was first set.
 */
package maps;

final class MarkerIconChangedException extends RuntimeException {
    public MarkerIconChangedException() {
        super("The marker object is being re-created due to the icon changing after already being set once");
    }
}
