/*
 * Drives the active-order screen: it turns the store's state stream into a shared OrderState
 * stream, sends order updates through BookmarkSource and refreshes the store afterwards, matches
 * form items posted through postOption to the order's options, and loads each order's dialog.
 * getSelectedOptions and getDialogs build a new stream on every call, from the shared orderState
 * or from the store stream. DialogStorageSaver, OrderStateMapper, OrderToIdsMapper and
 * ProductOptionMatcher supply single steps of those streams. The dialog registry records which
 * order/dialog id pairs have been fetched, so pairs already stored are skipped on later emissions.
 */
package eu.syrelio.features.maps.active;

import androidx.lifecycle.ViewModel;

import api.ApiService;
import api.BookmarkSource;

import app.dialogs.actions.DialogKeyRegistry;

import eu.syrelio.api.model.dialog.DialogData;
import eu.syrelio.api.model.order.SyvaNoData;
import eu.syrelio.api.model.order.OptionSyvaNo;
import eu.syrelio.api.model.order.Order;
import eu.syrelio.api.model.order.OrderUpdate;
import eu.syrelio.api.model.order.ProductOption;
import eu.syrelio.api.model.order.Value;
import eu.syrelio.common.Optional2;
import eu.syrelio.forms.FormItem;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.rxkotlin.ObservablesKt;

import app.order.active.ActiveOrderStore;
import app.order.active.OrderFilter;

import app.resource.ResourceExtensionsKt;

import com.jakewharton.rxrelay2.PublishRelay;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.functions.Function1;
import kotlin.Pair;
import kotlin.text.StringsKt;

public final class ActiveOrderViewModel extends ViewModel {

    /**
     * Source of the order state, and of the order id that every update request is sent for.
     */
    private final ActiveOrderStore repository;

    private final DialogKeyRegistry dialogStorage;

    private final ApiService apiService;

    private final Observable<OrderState> orderState;

    /**
     * Holds form items posted by postOption; only getSelectedOptions reads it.
     */
    private final PublishRelay<FormItem> optionSubject;

    /**
     * Exposed unchanged through getSearchSubject; nothing inside this class subscribes to it.
     */
    private final PublishRelay<Optional2<String>> searchSubject;

    public ActiveOrderViewModel(ActiveOrderStore repository, DialogKeyRegistry dialogKeyRegistry, ApiService apiService) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        Intrinsics.checkNotNullParameter(dialogKeyRegistry, "dialogStorage");
        Intrinsics.checkNotNullParameter(apiService, "apiService");

        this.repository = repository;
        this.dialogStorage = dialogKeyRegistry;
        this.apiService = apiService;

        // replay(1).refCount() lets all subscribers share one mapping and hands the latest state
        // to late subscribers; the upstream is released when the last subscriber leaves.
        orderState = repository.getStateStream()
                .map(current -> OrderStateMapper.INSTANCE.invoke(current))
                .replay(1)
                .refCount();

        optionSubject = PublishRelay.create();
        searchSubject = PublishRelay.create();

        // Selects the unfiltered query as soon as the view model is created, so the first state
        // stream is not filtered.
        repository.setQuery(OrderFilter.ALL);
    }

    /**
     * Static accessors used by the local classes in getDialogs and by DialogStorageSaver to reach
     * the private fields.
     */
    public static final ApiService apiServiceOf(ActiveOrderViewModel viewModel) {
        return viewModel.apiService;
    }

    public static final DialogKeyRegistry dialogStorageOf(ActiveOrderViewModel viewModel) {
        return viewModel.dialogStorage;
    }

    public final void refresh() {
        repository.refresh();
    }

    public final void updateSyvaNo(SyvaNoData info) {
        Intrinsics.checkNotNullParameter(info, "info");

        // blockingFirst waits on the calling thread until orderState emits; a state whose order
        // value is null ends the call without sending anything.
        Order order = orderState.blockingFirst().getOrder().getValue();
        if (order == null) return;

        OptionSyvaNo driver = null;
        for (ProductOption<?> option : order.getOptions()) {
            // a null entry ends the search without a match
            if (option == null) {
                break;
            }
            if (option instanceof OptionSyvaNo) {
                driver = (OptionSyvaNo) option;
                break;
            }
        }

        // An order with no OptionSyvaNo option has nothing to update.
        if (driver == null) return;

        // The update carries a single Value keyed by that option's id and holding the new data.
        OrderUpdate<SyvaNoData> update = new OrderUpdate<>(CollectionsKt.listOf(new Value<>(driver.getId(), info, null)), SyvaNoData.class);
        // On success the store is refreshed on the main thread so the screen picks up the change;
        // errors are dropped and the state stays as it was.
        BookmarkSource.sendOrderUpdate(apiService, repository.getOrderId(), update)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> refreshOnDone(this), error -> { });
    }

    public final Completable applyUpdate(OrderUpdate<?> update) {
        Intrinsics.checkNotNullParameter(update, "update");

        // cache() plus the immediate subscribe sends the patch once, right away, even if the
        // caller never subscribes; a caller that does subscribe gets the same cached outcome,
        // error included, because only the internal subscriber swallows it.
        Completable completable = BookmarkSource.patchOrder(apiService, repository.getOrderId(), update).cache();
        completable.onErrorComplete().subscribe();
        return completable;
    }

    public final void postSearchQuery(@Nullable String query) {
        // A null query becomes Empty, because a relay cannot carry null.
        searchSubject.accept(query == null ? new Optional2.Empty<>() : new Optional2.Present<>(query));
    }

    public final void postOption(FormItem option) {
        Intrinsics.checkNotNullParameter(option, "option");
        optionSubject.accept(option);
    }

    public final PublishRelay<Optional2<String>> getSearchSubject() {
        return searchSubject;
    }

    public final Observable<OrderState> getOrderState() {
        return orderState;
    }

    public final Observable<ProductOption<?>> getSelectedOptions() {
        // withLatestFrom pairs each posted form item with the latest order state, and items posted
        // before orderState first emits are dropped; the matcher then turns each pair into zero or
        // one option.
        Observable<ProductOption<?>> flatMap = ObservablesKt.withLatestFrom(optionSubject, orderState)
                .flatMap(pair -> ProductOptionMatcher.INSTANCE.invoke(pair));

        Intrinsics.checkNotNullExpressionValue(flatMap, "flatMap(...)");
        return flatMap;
    }

    public final Observable<DialogData> getDialogs() {
        // Each successful store state is reduced to its (order id, dialog id) pair, and
        // distinctUntilChanged stops an unchanged pair from being checked and fetched again.
        Observable observable = ResourceExtensionsKt.successData(ResourceExtensionsKt.mapResourceData(repository.getStateStream(), OrderToIdsMapper.INSTANCE))
                .distinctUntilChanged();

        // Passes only complete id pairs whose dialog has not been stored yet
        final class UnseenDialogFilter extends Lambda implements Function1 {
            UnseenDialogFilter() {
                super(1);
            }

            public final Boolean invoke(Pair<String, String> ids) {
                Intrinsics.checkNotNullParameter(ids, "ids");
                // Example: an order without a dialog arrives as ("7", "") and is rejected by the
                // blank check before the registry is consulted.
                return !StringsKt.isBlank(ids.getFirst()) && !StringsKt.isBlank(ids.getSecond())
                        && !dialogStorageOf(ActiveOrderViewModel.this).contains(ids.getFirst(), ids.getSecond());
            }

            @Override
            public Object invoke(Object o) {
                return invoke((Pair) o);
            }
        }
        Function1 filter = new UnseenDialogFilter();

        final class DialogLoader extends Lambda implements Function1 {
            DialogLoader() {
                super(1);
            }

            public final MaybeSource<? extends DialogData> invoke(Pair<String, String> ids) {
                Intrinsics.checkNotNullParameter(ids, "<name for destructuring parameter 0>");
                String orderId = ids.component1();
                String dialogId = ids.component2();
                // A failed fetch completes empty, so the pair is not recorded and can be fetched
                // again when it is emitted later.
                Maybe maybe = apiServiceOf(ActiveOrderViewModel.this).getDialog(dialogId).onErrorComplete();
                Function1 saver = new DialogStorageSaver(ActiveOrderViewModel.this, orderId, dialogId);
                // The pair is stored only after the dialog has arrived.
                return maybe.doOnSuccess(o -> saver.invoke(o));
            }

            @Override
            public Object invoke(Object o) {
                return invoke((Pair) o);
            }
        }
        Function1 loader = new DialogLoader();

        Observable<DialogData> dialogs = observable
                .filter(o -> (Boolean) filter.invoke(o))
                .flatMapMaybe(o -> (MaybeSource) loader.invoke(o))
                .replay(1)
                .refCount();

        Intrinsics.checkNotNullExpressionValue(dialogs, "refCount(...)");
        return dialogs;
    }


    /**
     * Completion action for updateSyvaNo; it reloads the store after the server has accepted the
     * update.
     */
    private static void refreshOnDone(ActiveOrderViewModel viewModel) {
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        viewModel.refresh();
    }
}
