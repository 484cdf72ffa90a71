/*
 * Splits the order history detail screen into two parts. The presenter reloads, invoices and
 * deletes an order by its id. The view renders the order, reacts to taps and shows progress,
 * success and failure states.
 */
package eu.syrelio.features.menu.history.detail;

import eu.syrelio.api.model.Order;
import eu.syrelio.api.model.options.optionmodels.OptionBill;

public interface HistoryDetailContract {

    interface Presenter {

        void reloadOrderData(String orderId);

        void requestInvoice(OptionBill bill, String orderId);

        void deleteOrder(String orderId);
    }

    interface View {

        void updateOrderData(Order order);

        void showLoadingError();

        void onCustomerServiceClicked();

        void onHelpClicked();

        /**
         * Invoice related functionality
         */
        void onRequestInvoiceClicked();

        void showProgress();

        void showProgressFailed();

        void hideProgress();

        void showCustomerServiceNumberDialog();

        void showRequestInvoiceSuccess();

        void showDeleteOrderDialog();

        void showDeleteOrderSuccess();

    }


}
