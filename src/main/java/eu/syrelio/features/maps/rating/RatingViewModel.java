/*
 * Drives the order rating screen by turning the active order stream into a rating model. The
 * constructor sets the store query, then forwards store states into orderRelay until the takeUntil
 * predicate holds. From that relay it derives the order's rating option and combines order, option
 * and the criteria map edited by updateCriteria into one CriteriaModel resource.
 * dismissCurrentOrder reads the current order from the same relay and dismisses it through the
 * dialog repository. The store subscription is held in a CompositeDisposable that onCleared
 * disposes.
 */
package eu.syrelio.features.maps.rating;

import androidx.lifecycle.ViewModel;
import app.resource.Resource;
import app.resource.ResourceExtensionsKt;
import eu.syrelio.api.model.order.Address;
import eu.syrelio.api.model.order.CriteriaRating;
import eu.syrelio.api.model.order.OptionRating;
import eu.syrelio.api.model.order.Order;
import eu.syrelio.api.model.order.ProductOption;
import org.jetbrains.annotations.Nullable;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function3;
import io.reactivex.rxkotlin.DisposableKt;
import java.time.LocalDateTime;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import com.jakewharton.rxrelay2.BehaviorRelay;
import app.orderdialog.OrderDialogRepository;
import kotlin.jvm.functions.Function1;
import app.order.active.ActiveOrderStore;
import app.order.active.OrderFilter;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RatingViewModel extends ViewModel {

    /**
     * Store of the order being rated; its state stream feeds orderRelay.
     */
    private final ActiveOrderStore repository;
    private final OrderDialogRepository dialogsRepository;

    /**
     * Has no initial value, so combined and dismissCurrentOrder wait until the store forwards a
     * first state.
     */
    private final BehaviorRelay<Resource<Order>> orderRelay;

    private final Observable<Resource<OptionRating>> optionRatings;
    /**
     * Criteria ratings keyed by criterion id; each update replaces the whole map rather than
     * changing it in place.
     */
    private final BehaviorRelay<Map<String, CriteriaRating>> criteriaRatings;

    private final Observable<Resource<CriteriaModel>> combined;

    private final CompositeDisposable disposables = new CompositeDisposable();

    public RatingViewModel(ActiveOrderStore repository,
                           OrderDialogRepository dialogsRepository) {
        this.repository = repository;
        this.dialogsRepository = dialogsRepository;

        // Starts empty, so combineLatest gets its third input at once and can emit as soon as
        // order and option are known.
        BehaviorRelay<Map<String, CriteriaRating>> criteriaRelay = BehaviorRelay.createDefault(MapsKt.emptyMap());
        Intrinsics.checkNotNullExpressionValue(criteriaRelay, "createDefault(...)");
        this.criteriaRatings = criteriaRelay;
        CompositeDisposable compositeDisposable = this.disposables;
        BehaviorRelay<Resource<Order>> ordersRelay = BehaviorRelay.create();
        Intrinsics.checkNotNullExpressionValue(ordersRelay, "create(...)");
        this.orderRelay = ordersRelay;

        // Rating option of the current order, replayed to all subscribers
        Observable stream = ResourceExtensionsKt.mapResourceData(this.orderRelay, OptionRatingSelector.INSTANCE);
        // replay(1).refCount() shares one upstream subscription among all subscribers and replays
        // the latest option to a subscriber that joins late.
        Observable shared = stream.replay(1).refCount();
        Intrinsics.checkNotNullExpressionValue(shared, "refCount(...)");
        this.optionRatings = shared;

        // combineLatest emits only after all three inputs have emitted once; after that it emits
        // again on any change, passing the latest of each to RatingCombiner.
        Observable observable = Observable.combineLatest(this.orderRelay, this.optionRatings,
                getCriteriaRatings(), new RatingCombiner<>());
        Intrinsics.checkExpressionValueIsNotNull(observable, "Observable.combineLatest\u2026neFunction(t1, t2, t3) })");
        this.combined = observable;

        // Selects OrderFilter.ALL on the store before its state stream is subscribed below.
        this.repository.setQuery(OrderFilter.ALL);

        final class SuccessFilter extends Lambda<Boolean>
                implements Function1<Resource<Order>, Boolean> {
            @Override
            public final Boolean invoke(Resource<Order> it) {
                Intrinsics.checkNotNullParameter(it, "it");
                return (Object) RatingViewModel.this.getOrderRelay() instanceof Resource.Success;
            }

            SuccessFilter() {
                super(1);
            }
        }

        final SuccessFilter isSuccess = new SuccessFilter();

        Observable<Resource<Order>> stateStream = this.repository.getStateStream();
        final Function1 function = isSuccess;
        // Order states go into the relay until the predicate holds
        Observable<Resource<Order>> lastSuccess = stateStream.takeUntil((Resource<Order> o) -> filterWith(function, o));

        final class ResourceForwarder extends Lambda<Unit> implements Function1<Resource<Order>, Unit> {

            public final void forward(Resource<Order> resource) {
                // The relay keeps this value, so a later subscriber to orderRelay still gets the
                // last forwarded state.
                RatingViewModel.this.getOrderRelay().accept(resource);
            }

            ResourceForwarder() {
                super(1);
            }

            @Override
            public Unit invoke(Resource<Order> selection) {
                forward(selection);
                return Unit.INSTANCE;
            }
        }

        final ResourceForwarder forwarder = new ResourceForwarder();
        // Adding the subscription to disposables ties it to the ViewModel's lifetime, because
        // onCleared disposes the whole set.
        Disposable subscription = lastSuccess.subscribe(o -> subscribeWith(forwarder, o));
        Intrinsics.checkNotNullExpressionValue(subscription, "subscribe(...)");
        DisposableKt.plusAssign(compositeDisposable, subscription);
    }

    /**
     * Adapts a Kotlin Function1 that returns Boolean to the Rx predicate by unboxing its result; a
     * null result would throw NullPointerException.
     */
    private static final boolean filterWith(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        return ((Boolean) tmp0.invoke(p0)).booleanValue();
    }

    /**
     * Adapts a Function1 to an Rx consumer and discards its Unit result.
     */
    private static final void subscribeWith(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(p0);
    }

    /**
     * Static accessor for the private field, used by DismissOrderAction inside
     * dismissCurrentOrder.
     */
    public static final OrderDialogRepository getDialogsRepository(RatingViewModel viewModel) {
        return viewModel.dialogsRepository;
    }

    /**
     * Adapts a Function1 to an Rx mapper and casts its result to Order.
     */
    private static final Order unwrapWith(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        return (Order) tmp0.invoke(p0);
    }

    /**
     * Same adaptation as subscribeWith, used for the doOnSuccess consumer in dismissCurrentOrder.
     */
    private static final void consumeOrder(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(p0);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposing stops forwarding store states into orderRelay.
        this.disposables.dispose();
    }

    /**
     * Returns the relay itself, so callers can also push states into it through accept.
     */
    public final BehaviorRelay<Resource<Order>> getOrderRelay() {
        return this.orderRelay;
    }

    // Order, its rating option and the criteria ratings combined.
    public final Observable<Resource<CriteriaModel>> getCombined() {
        return this.combined;
    }

    public final Observable<Resource<OptionRating>> getOptionRatings() {
        return this.optionRatings;
    }

    public final Observable<Map<String, CriteriaRating>> getCriteriaRatings() {
        return this.criteriaRatings;
    }

    public final void updateCriteria(CriteriaRating rating) {
        Intrinsics.checkNotNullParameter(rating, "rating");
        // The relay is created with a default, so getValue yields the latest map; the null checks
        // only guard the nullable return types.
        Map<String, CriteriaRating> current = this.criteriaRatings.getValue();
        if (current != null) {
            // MapsKt.plus returns a copy with the entry for the rating's id added or replaced. For
            // example, {a: r1} plus r2 with id a gives {a: r2}, and with id b gives {a: r1, b:
            // r2}. Emitting a new map makes combined emit again.
            Map updated = MapsKt.plus(current, new Pair<>(rating.getId(), rating));
            if (updated != null) {
                this.criteriaRatings.accept(updated);
            }
        }
    }

    public final void refresh() {
        // Delegates to the store; new states reach orderRelay only while the forwarding
        // subscription is still active.
        this.repository.refresh();
    }

    public final Completable dismissCurrentOrder() {
        // Nothing runs until the returned Completable is subscribed. It then takes the first relay
        // item that dropLoading lets through, which is replayed at once if the relay already holds
        // one. Relays never complete, so firstOrError waits for an item rather than erroring.
        Single firstOrder = ResourceExtensionsKt.dropLoading(this.orderRelay).firstOrError();
        Function1 function = OrderUnwrapper.INSTANCE;
        // If getOrThrow throws, the Single fails and no order is dismissed.
        Single single = firstOrder.map(o -> unwrapWith(function, o));

        final class DismissOrderAction extends Lambda<Unit>
                implements Function1<Order, Unit> {
            public final void dismiss(Order order) {
                Intrinsics.checkNotNullParameter(order, "order");
                getDialogsRepository(RatingViewModel.this).dismissOrder(order.getId());
            }

            DismissOrderAction() {
                super(1);
            }

            @Override
            public Unit invoke(Order value) {
                dismiss(value);
                return Unit.INSTANCE;
            }
        }

        final Function1 action = new DismissOrderAction();
        // dismissOrder runs as a side effect on success; ignoreElement drops the order, so the
        // Completable signals only completion or the error.
        Completable completable = single.doOnSuccess(o -> consumeOrder(action, o)).ignoreElement();
        Intrinsics.checkNotNullExpressionValue(completable, "ignoreElement(...)");
        return completable;
    }

    /**
     * Scans the order's options and returns the first that is an OptionRating, or null if none is.
     * For example, options [other, r1, r2] give r1.
     */
    static final class OptionRatingSelector extends Lambda<OptionRating> implements Function1<Order, OptionRating> {

        public static final OptionRatingSelector INSTANCE = new OptionRatingSelector();

        OptionRatingSelector() {
            super(1);
        }

        @Override
        @Nullable
        public final OptionRating invoke(Order order) {
            Intrinsics.checkNotNullParameter(order, "order");
            Iterable iterable = (Iterable) order.getOptions();
            Iterator iterator = iterable.iterator();
            Object found = null;
            while (true) {
                if (iterator.hasNext()) {
                    Object o = iterator.next();
                    ProductOption it = (ProductOption) o;
                    if (it instanceof OptionRating) {
                        found = o;
                        break;
                    }
                } else {
                    break;
                }
            }
            return (OptionRating) found;
        }

    }

    /**
     * Builds the criteria model from order, rating option and criteria map.
     */
    public static final class RatingCombiner<T1, T2, T3, R> implements Function3<T1, T2, T3, R> {

        @Override
        public final R apply(T1 t1, T2 t2, T3 t3) {
            Intrinsics.checkParameterIsNotNull(t1, "t1");
            Intrinsics.checkParameterIsNotNull(t2, "t2");
            Intrinsics.checkParameterIsNotNull(t3, "t3");
            // Arguments arrive in combineLatest order: the order resource, the option resource,
            // then the criteria map.
            Map criteria = (Map) t3;
            Resource ratingResource = (Resource) t2;
            Resource orderResource = (Resource) t1;
            OptionRating rating = (OptionRating) ratingResource.getValue();
            Order order = (Order) orderResource.getValue();
            String address = null;
            Resource result;
            // Without an order or a rating option, the result keeps the option resource's state
            // but carries a null value.
            if (order == null || rating == null) {
                result = ratingResource.withNewValue(null);
            } else {
                // The address is the first entry of the destination parts without street. It is
                // null when the address or the list is null, or when the list is empty. For
                // example, parts [district, city] give district.
                Address destinationAddress = order.getDestinationAddress();
                if (destinationAddress != null) {
                    List parts = destinationAddress.getPartsWithoutStreet();
                    if (parts != null) {
                        address = (String) CollectionsKt.firstOrNull(parts);
                    }
                }
                // Falls back to the appointment time when the order has no completion time; if
                // both are missing, the model gets null.
                LocalDateTime completedAt = order.getOrderCompletedAt();
                if (completedAt == null) {
                    completedAt = order.getAppointmentTime();
                }

                // Wrapping through the option resource means its state, not the order resource's,
                // sets the state of the combined result.
                result = ratingResource.withNewValue(
                        new CriteriaModel(address, completedAt, rating, criteria));
            }

            return (R) result;
        }

    }

    /**
     * Unwraps a resource to its order with getOrThrow; anything it throws becomes the error of
     * dismissCurrentOrder's Single.
     */
    static final class OrderUnwrapper extends Lambda<Order>
            implements Function1<Resource<Order>, Order> {

        public static final OrderUnwrapper INSTANCE = new OrderUnwrapper();

        @Override
        public final Order invoke(Resource<Order> resource) {
            Intrinsics.checkNotNullParameter(resource, "p0");
            return (Order) resource.getOrThrow();
        }

        OrderUnwrapper() {
            super(1);
        }

    }

}
