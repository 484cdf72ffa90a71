/*
 * Declares the contract for following a submitted order by polling. The Presenter starts and stops
 * polling, holds the active order, and handles the storno: it checks whether the order offers one,
 * shows the reasons and submits the selected reason. The View receives each polled order and how
 * it turned out, from status updates and order dialogs to checkout, rating, done, storno and
 * errors.
 */
package eu.syrelio.features.main.order;

import eu.syrelio.api.model.BackendError;
import eu.syrelio.api.model.Order;
import eu.syrelio.api.model.options.StornoReason;
import eu.syrelio.api.model.order.SelectedStornoReason;

import java.util.List;

public interface OrderPollingContract {

    interface View {
        void showOrderData(Order orderData);

        void showOrderSubmitted(Order syncOrder);

        void showOrderDialog(String dialogId);

        void showDriveStorno(Order order);

        void showOrderDone(Order order);

        void showRating(Order order);

        void showStornoButton(String storno);

        void hideStornoButton();

        void showStornoDialog(List<StornoReason> stornoReasons);

        void showStornoSubmitted(Order currentOrder, String mStornoReasonID);

        void showOrderError(BackendError backendError);

        void showCheckoutView(Order syncOrder);

        void updateOrderStatus(Order syncOrder);
    }

    interface Presenter {

        void checkStornoOption(Order orderData);

        void setCallbackView(View callbackView);

        void startOrderPollingDelayed(Order orderData);

        void startOrderPollingWithDelay(String orderId, int delayInSeconds, int intervalInSeconds);

        void setCurrentActiveOrder(Order currentActiveOrder);

        void unsubscribeAll();

        void onStornoClicked();

        void submitStorno(SelectedStornoReason selectedStornoReason);
    }
}
