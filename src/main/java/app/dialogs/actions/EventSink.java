/*
 * Receives a dialog answer message together with its context string.
 */
package app.dialogs.actions;

public interface EventSink {
    void send(String message, String context);
}
