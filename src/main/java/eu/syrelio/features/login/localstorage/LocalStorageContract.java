/*
 * Defines the actions and view callbacks for reading or removing an account token kept in web
 * local storage.
 */
package eu.syrelio.features.login.localstorage;

public interface LocalStorageContract {
    interface View {
        void onAccountFound(String mbAccountToken);
        void onAccountNotFound();
        void onMigrationReset();
    }

    interface Presenter {
        void checkLocalStorageAccount();
        void removeMbAccountFromLocalStorage();
    }
}
