/*
 * Pairs a view that learns whether an order update worked with a presenter that submits a patch
 * for an order id.
 */
package eu.syrelio.customviews.options.optionsview.optionitems.payment;

import eu.syrelio.api.model.OrderPatch;

public interface OrderPatchContract {
    interface View {
        void showOrderUpdated();

        void showOrderUpdateFailed();
    }

    interface Presenter {
        void submitOrderPatch(String orderId, OrderPatch orderPatch);
    }
}
