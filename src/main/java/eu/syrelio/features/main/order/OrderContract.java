/*
 * Declares the contract for placing and restoring orders on the main screen. The Presenter fetches
 * or refetches active orders, submits an OrderDataPackage with the chosen Product, and can build
 * an OrderPatch from the same inputs. The View receives the results: restored or missing orders,
 * submission progress, success, errors and order values to track.
 */
package eu.syrelio.features.main.order;

import eu.syrelio.api.model.Address;
import eu.syrelio.api.model.BackendError;
import eu.syrelio.api.model.Order;
import eu.syrelio.api.model.OrderPatch;
import eu.syrelio.api.model.Product;
import eu.syrelio.storage.OrderDataPackage;

import java.util.List;

public interface OrderContract {

    interface View {
        void showOrderData(Order orderData);

        void restoreOrders(List<Order> orders);

        void noOrdersToRestore();

        void showOrderSubmitted(Order syncOrder);

        void showOrderSubmitting(Address pickupAddress, Address destinationAddress);

        void hideOrderSubmitting();

        void showOrderError(BackendError backendError);

        void trackOrderValues(Order postOrder);

        void showActiveOrdersFetchedSuccessful();

        void showActiveOrdersFetchedError();
    }

    interface Presenter {
        void fetchActiveOrders();

        void refetchActiveOrders();

        void resetActiveOrdersFetchedStatus();

        void submitOrder(OrderDataPackage orderDataPackage, Product selectedProduct);

        OrderPatch prepareOrderOptions(OrderDataPackage orderDataPackage, Product selectedProduct);
    }
}
