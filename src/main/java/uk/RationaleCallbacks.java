package uk;

/**
 * Callbacks fired once when a rationale dialog is dismissed, reporting which way it closed.
 */
public interface RationaleCallbacks {

    // called when the dialog closes after the user clicked the continue action
    public void onContinue();

    // called when the dialog closes without the continue action
    public void onCancel();

}
