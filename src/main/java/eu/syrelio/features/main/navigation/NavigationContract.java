/*
 * Declares the contract for the main-screen navigation menu: the Presenter takes menu item clicks
 * and the payment-methods action, and the View has one method for each screen, dial action or
 * identification dialog the presenter can choose.
 */
package eu.syrelio.features.main.navigation;

import android.view.MenuItem;

public interface NavigationContract {

    interface View {
        void callHeadquarter(String phoneNumber);

        void openHistory();

        void showHistoryFingerprintDialog();

        void openProfile();

        void openRegistration();

        void openPayment();

        void openPaymentMethods();

        void openDebugSettings();

        void openBookmarks();

        void openVouchers();

        void openSyvaNo();

        void openHelp();

        void openData();
    }

    interface Presenter {
        void handlePaymentMethodsClick();

        void handleItemClick(MenuItem menuItem);
    }

}
