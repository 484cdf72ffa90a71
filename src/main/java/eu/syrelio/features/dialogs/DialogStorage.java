/*
 * Process-wide singleton that remembers which dialogs were marked shown, keyed by the name
 * followed by the id, so "promo" and "7" give "promo7". The instance is created on the first
 * getInstance call, and the record lives only in memory.
 */
package eu.syrelio.features.dialogs;

import java.util.Vector;

public class DialogStorage {
    private static DialogStorage mInstance;

    private Vector<String> mShownDialogStorage = new Vector<>();

    private DialogStorage() {
    }

    public static DialogStorage getInstance() {
        if (mInstance == null) {
            mInstance = new DialogStorage();
        }
        return mInstance;
    }

    public void setDialogShown(String dialogName, String id) {
        mShownDialogStorage.add(dialogName + id);
    }

    public boolean isDialogShown(String dialogName, String id) {
        return mShownDialogStorage.contains(dialogName + id);
    }
}
