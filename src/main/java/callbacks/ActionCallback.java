package callbacks;

/**
 * Lets a payment action screen handle the back key first.
 */
public interface ActionCallback {

    /**
     * Returns true when the screen handled the back key itself.
     */
    boolean onBackPressed();
}
