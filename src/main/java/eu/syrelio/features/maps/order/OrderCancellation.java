/*
 * Cancels one order through the API. cancel() fetches the order's view with OrderFilter.ALL, finds
 * its first OptionStorno option, and sends an OrderUpdate selecting a SelectedStornoReason for
 * that option via BookmarkSource.cancelOrder. The log line is written as soon as cancel() is
 * called, but the fetch and the update run only when the returned Completable is subscribed. A
 * missing cancel option, or any failure in the chain, is recorded to Firebase Crashlytics as an
 * exception. Factory lets callers obtain an instance for a given order id.
 */
package eu.syrelio.features.maps.order;

import api.ApiService;
import api.BookmarkSource;

import app.order.active.OrderFilter;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import eu.syrelio.api.model.order.OptionStorno;
import eu.syrelio.api.model.order.OrderUpdate;
import eu.syrelio.api.model.order.ProductOption;
import eu.syrelio.api.model.order.SelectedStornoReason;
import eu.syrelio.api.model.order.Value;

import io.reactivex.Completable;

import java.util.Collections;

public final class OrderCancellation {
    private final String orderId;
    private final ApiService apiService;

    public OrderCancellation(String orderId, ApiService apiService) {
        this.orderId = orderId;
        this.apiService = apiService;
    }

    public final Completable cancel() {
        logMessage("Cancel order " + orderId);

        return apiService.getOrderForView(orderId, OrderFilter.ALL).flatMapCompletable(order -> {
            OptionStorno optionCancel = null;
            for (Object item : order.getOptions()) {
                ProductOption<?> option = (ProductOption<?>) item;
                // the search ends at a null entry
                if (option == null) {
                    break;
                }
                if (option instanceof OptionStorno) {
                    // Only the first OptionStorno is used, and any later ones are ignored.
                    optionCancel = (OptionStorno) option;
                    break;
                }
            }

            if (optionCancel == null) {
                IllegalStateException ex = new IllegalStateException("Cancel option not found");
                FirebaseCrashlytics.getInstance().recordException(ex);
                // The error is recorded here and also returned, so the doOnError below fires for
                // it too and records a second exception.
                return Completable.error(ex);
            }

            // A one-element list holding a Value keyed by the cancel option's id, with a newly
            // created SelectedStornoReason.
            OrderUpdate<?> update = new OrderUpdate<>(
                    Collections.singletonList(new Value<>(optionCancel.getId(), new SelectedStornoReason(), null)),
                    SelectedStornoReason.class);
            // Uses the id from the fetched order rather than the orderId field.
            return BookmarkSource.cancelOrder(apiService, order.getId(), update);
        }).doOnError(e -> {
            // Records a generic exception rather than e, and lets the original error continue on
            // to the subscriber.
            IllegalStateException ex = new IllegalStateException("Cancel order failed");
            FirebaseCrashlytics.getInstance().recordException(ex);
        });
    }

    private void logMessage(String msg) {
        FirebaseCrashlytics.getInstance().log(msg);
    }

    public interface Factory {
        OrderCancellation create(String orderId);
    }
}
