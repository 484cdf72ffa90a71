/*
 * Keeps one order and turns edits made on it into server patches. loadOrder pushes an id into
 * orderIdRelay; the constructor's chain fetches that order, clears selectedValue and publishes
 * each resulting resource into ordersRelay, which orders, formFields, filters and the update
 * streams all read. Form and value edits arrive through the on…Changed methods, are joined with
 * the latest order and converted into an OrderUpdate keyed by order id, and observeUpdates sends
 * them and reloads the order after each successful patch. selectedValue is shared mutable state:
 * the update mappers set it, formFields reads it, and each successful load resets it.
 */
package eu.syrelio.features.menu.history.preorder;

import androidx.lifecycle.ViewModel;

import app.resource.Resource;
import app.resource.ResourceExtensionsKt;

import eu.syrelio.api.model.order.Address;
import eu.syrelio.api.model.order.OptionValue;
import eu.syrelio.api.model.order.OptionValueLocalDateTime;
import eu.syrelio.api.model.order.Order;
import eu.syrelio.api.model.order.OrderUpdate;
import eu.syrelio.api.model.order.ProductOption;
import eu.syrelio.api.model.order.Value;
import eu.syrelio.features.maps.order.RouteRepository;
import eu.syrelio.features.maps.order.product.OptionValueMapperKt;
import eu.syrelio.features.maps.order.product.ProductFormMapper;
import eu.syrelio.forms.FormItem;
import eu.syrelio.forms.MultiOption;
import eu.syrelio.forms.SingleChoice;

import kotlin.sequences.Sequence;

import org.jetbrains.annotations.Nullable;
import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.subjects.PublishSubject;

import java.time.LocalDateTime;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.TuplesKt;
import kotlin.Unit;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import app.res.ObservableMapper;
import app.res.ServicesHelper;

import com.jakewharton.rxrelay2.BehaviorRelay;
import com.jakewharton.rxrelay2.PublishRelay;

import api.ApiService;
import api.BookmarkSource;

import app.orderdialog.QueryCache;

import kotlin.jvm.functions.Function1;

import app.order.active.OrderFilter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PreorderHistoryViewModel extends ViewModel {
    private final ApiService apiService;
    private final CompositeDisposable disposables;
    /**
     * Latest order resource; orders() hands out this relay itself.
     */
    private final BehaviorRelay<Resource<Order>> ordersRelay;
    /**
     * Form edits waiting for optionUpdates to turn them into patches.
     */
    private final PublishRelay<FormItem> formOptionRelay;
    /**
     * Order ids to load; only the constructor's switchMap chain consumes it.
     */
    private final PublishRelay<String> orderIdRelay;
    private final ProductFormMapper optionMapper;
    /**
     * Form items whose matching order option selectedOptions should emit; unlike formOptionRelay
     * it produces no patch.
     */
    private final PublishRelay<FormItem> selectionRelay;
    private final RouteRepository routeRepository;
    private final ServicesHelper servicesHelper;
    /**
     * Last edited option value, or null. The update mappers set it, ClearSelectionAction resets it
     * after each load, and formFields reads it at the moment an order is emitted.
     */
    @Nullable
    private OptionValue selectedValue;
    /**
     * Option values waiting for valueUpdates to turn them into patches.
     */
    private final PublishRelay<OptionValue> valueRelay;

    public PreorderHistoryViewModel(ApiService apiService, ProductFormMapper optionMapper, RouteRepository routeRepository, ServicesHelper servicesHelper) {
        Intrinsics.checkNotNullParameter(apiService, "apiService");
        Intrinsics.checkNotNullParameter(optionMapper, "optionMapper");
        Intrinsics.checkNotNullParameter(routeRepository, "routeRepository");
        Intrinsics.checkNotNullParameter(servicesHelper, "servicesHelper");
        this.apiService = apiService;
        this.optionMapper = optionMapper;
        this.routeRepository = routeRepository;
        this.servicesHelper = servicesHelper;
        // Owns the order-loading subscription and the completion hook added by observeUpdates;
        // onCleared clears both.
        this.disposables = new CompositeDisposable();
        PublishRelay<String> orderIds = PublishRelay.create();
        Intrinsics.checkNotNullExpressionValue(orderIds, "create(...)");
        this.orderIdRelay = orderIds;
        // The default value means ordersRelay always holds a resource. Any withLatestFrom on it
        // therefore pairs from the first edit onward, and a new subscriber sees Resource.Empty
        // before any load.
        BehaviorRelay orders = BehaviorRelay.createDefault(new Resource.Empty<>());
        Intrinsics.checkNotNullExpressionValue(orders, "createDefault(...)");
        this.ordersRelay = orders;
        PublishRelay<FormItem> selections = PublishRelay.create();
        Intrinsics.checkNotNullExpressionValue(selections, "create(...)");
        this.selectionRelay = selections;
        PublishRelay<FormItem> formOptions = PublishRelay.create();
        Intrinsics.checkNotNullExpressionValue(formOptions, "create(...)");
        this.formOptionRelay = formOptions;
        PublishRelay<OptionValue> values = PublishRelay.create();
        Intrinsics.checkNotNullExpressionValue(values, "create(...)");
        this.valueRelay = values;
        // Builds the stream for one order id: fetch with OrderFilter.ALL, map each order through
        // OrderItemMapper, reset selectedValue on success, and wrap the result as a resource
        // stream.
        final class OrderLoader extends Lambda<ObservableSource<? extends Resource<Order>>>
                implements Function1<String, ObservableSource<? extends Resource<Order>>> {
            private static final void onLoaded(Function1 $tmp0, Object o1) {
                Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
                $tmp0.invoke(o1);
            }

            @Override
            public final ObservableSource<? extends Resource<Order>> invoke(String id) {
                Intrinsics.checkNotNullParameter(id, "id");
                Single single = access$getApiService$p(PreorderHistoryViewModel.this).getOrderForView(id, OrderFilter.ALL);
                ServicesHelper helper = access$getServicesHelper$p(PreorderHistoryViewModel.this);
                OrderItemMapper itemMapper = new OrderItemMapper(helper);
                Single mapped = single.map(new app.res.ServicesUtilsFunction(itemMapper));
                Intrinsics.checkNotNullExpressionValue(mapped, "map(...)");
                Function1 clearSelection = new ClearSelectionAction(PreorderHistoryViewModel.this);
                // doOnSuccess runs before the order is passed downstream, so selectedValue is
                // already null when the reloaded order reaches ordersRelay, and formFields renders
                // it without the earlier selection.
                Observable observable = mapped.doOnSuccess(o1 -> onLoaded(clearSelection, o1)).toObservable();
                Intrinsics.checkNotNullExpressionValue(observable, "toObservable(...)");
                // Calls toResourceStream with its optional argument left at its default.
                return ResourceExtensionsKt.toResourceStream$default(observable, null, 1, null);
            }

            OrderLoader() {
                super(1);
            }
        }
        Function1 orderLoader = new OrderLoader();
        // switchMap drops the load still running for an earlier id when a new id arrives, so only
        // the latest requested order is published. scan then folds each resource with the previous
        // one through QueryCache.ResultMerger.
        Observable orderStream = this.orderIdRelay.switchMap(o1 -> orderStream$lambda0(orderLoader, o1)).scan(new QueryCache.ResultMerger<>());
        final class OrderPublisher extends Lambda implements Function1 {
            public final void publish(Resource<Order> resource) {
                access$getOrdersRelay$p(PreorderHistoryViewModel.this).accept(resource);
            }

            @Override
            public Object invoke(Object o1) {
                publish((Resource) o1);
                return Unit.INSTANCE;
            }

            OrderPublisher() {
                super(1);
            }
        }
        Function1 orderPublisher = new OrderPublisher();
        // Subscribed in the constructor, so loads run and ordersRelay updates even while nothing
        // observes orders().
        Disposable disposable = orderStream.subscribe(o1 -> orderStream$lambda2(orderPublisher, o1));
        Intrinsics.checkNotNullExpressionValue(disposable, "subscribe(...)");
        DisposableKt.plusAssign(this.disposables, disposable);
    }

    /**
     * Static accessors through which the local classes and ClearSelectionAction reach the view
     * model's private fields and methods.
     */
    public static final OrderUpdate access$buildFormUpdate(PreorderHistoryViewModel viewModel, ProductOption option, FormItem formItem) {
        return viewModel.buildFormUpdate(option, formItem);
    }

    public static final OptionValue access$getSelectedValue$p(PreorderHistoryViewModel viewModel) {
        return viewModel.selectedValue;
    }

    public static final BehaviorRelay access$getOrdersRelay$p(PreorderHistoryViewModel viewModel) {
        return viewModel.ordersRelay;
    }

    public static final RouteRepository access$getRouteRepository$p(PreorderHistoryViewModel viewModel) {
        return viewModel.routeRepository;
    }

    public static final ServicesHelper access$getServicesHelper$p(PreorderHistoryViewModel viewModel) {
        return viewModel.servicesHelper;
    }

    public static final void access$setSelectedValue$p(PreorderHistoryViewModel viewModel, OptionValue selectedValue) {
        viewModel.selectedValue = selectedValue;
    }

    public static final ApiService access$getApiService$p(PreorderHistoryViewModel viewModel) {
        return viewModel.apiService;
    }

    public static final ProductFormMapper access$getOptionMapper$p(PreorderHistoryViewModel viewModel) {
        return viewModel.optionMapper;
    }

    public static final OrderUpdate access$buildValueUpdate(PreorderHistoryViewModel viewModel, ProductOption option, OptionValue value) {
        return viewModel.buildValueUpdate(option, value);
    }

    /**
     * Each subscription joins every form edit with the order current at that moment. Edits made
     * while ordersRelay holds no order are removed by the filter.
     */
    private final Observable<Pair<String, OrderUpdate<?>>> optionUpdates() {
        // withLatestFrom emits only when a form edit arrives; a change in ordersRelay alone
        // produces nothing here.
        Observable combined = this.formOptionRelay.withLatestFrom(this.ordersRelay, new OptionOrderCombiner<>());
        Intrinsics.checkExpressionValueIsNotNull(combined, "withLatestFrom(other, Bi\u2026 combiner.invoke(t, u) })");
        final FormOrderPresentFilter formOrderPresentFilter = FormOrderPresentFilter.INSTANCE;
        Observable withOrder = combined.filter(o1 -> optionUpdates$lambda15(formOrderPresentFilter, o1));
        final class FormUpdateMapper extends Lambda implements Function1 {
            public final Pair<String, OrderUpdate<?>> invoke(Pair<? extends FormItem, Order> pair) {
                Intrinsics.checkNotNullParameter(pair, "<name for destructuring parameter 0>");
                FormItem selection = pair.component1();
                Order order = pair.component2();
                Intrinsics.checkNotNull(order);
                // find the order option with the id of the selected form item
                Iterator iterator = order.getAllOptions().iterator();
                OrderUpdate update;
                Object o1;
                // The search stops at the first match. When no option matches, both option and
                // update stay null.
                do {
                    boolean hasNext = iterator.hasNext();
                    update = null;
                    if (!hasNext) {
                        o1 = null;
                        break;
                    }
                    o1 = iterator.next();
                } while (!Intrinsics.areEqual(((ProductOption) o1).getId(), selection.getId()));
                ProductOption option = (ProductOption) o1;
                if (option != null) {
                    PreorderHistoryViewModel viewModel = PreorderHistoryViewModel.this;
                    Intrinsics.checkNotNull(selection);
                    update = access$buildFormUpdate(viewModel, option, selection);
                }
                PreorderHistoryViewModel viewModel = PreorderHistoryViewModel.this;
                Intrinsics.checkNotNull(selection);
                // selectedValue is set whether or not an option matched.
                access$setSelectedValue$p(viewModel, OptionValueMapperKt.toOptionValue(selection));
                // Pairs the order id with the update, or with null when no option matched.
                return TuplesKt.to(order.getId(), update);
            }

            @Override
            public Object invoke(Object o1) {
                return invoke((Pair) o1);
            }

            FormUpdateMapper() {
                super(1);
            }
        }
        Function1 formUpdateMapper = new FormUpdateMapper();
        return withOrder.map(o1 -> optionUpdates$lambda16(formUpdateMapper, o1));
    }

    /**
     * Adapters that let RxJava call the Function1 objects; each casts the result to the type the
     * operator expects.
     */
    private static final boolean optionUpdates$lambda15(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        return ((Boolean) tmp0.invoke(p0)).booleanValue();
    }

    private static final Pair optionUpdates$lambda16(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        return (Pair) tmp0.invoke(p0);
    }

    /**
     * Only OptionValueLocalDateTime is supported, and it becomes a one-element OrderUpdate
     * carrying the option id and the date-time. Any other value type throws IllegalStateException,
     * which RxJava delivers as an error that ends the stream returned by observeUpdates.
     */
    private final OrderUpdate<?> buildValueUpdate(ProductOption<?> productOption, OptionValue value) {
        if (value instanceof OptionValueLocalDateTime) {
            String id = productOption.getId();
            LocalDateTime dateTime = ((OptionValueLocalDateTime) value).getValue();
            // The id comes from the matched option, which equals the value's id because the caller
            // matched them.
            return new OrderUpdate<>(CollectionsKt.listOf(new Value<>(id, dateTime, null)), LocalDateTime.class);
        }
        throw new IllegalStateException(productOption.getClass() + " with " + value.getClass() + " is unknown");
    }

    /**
     * Chooses the payload by form item type: a SingleChoice sends its selection id, a MultiOption
     * its list of selection ids, a checkbox its checked flag and a text input its text, each with
     * the matching class token. Any other item type throws IllegalStateException.
     */
    private final OrderUpdate<?> buildFormUpdate(ProductOption<?> productOption, FormItem formItem) {
        if (formItem instanceof SingleChoice) {
            String id = productOption.getId();
            String selectionId = ((SingleChoice) formItem).getSelectionId();
            return new OrderUpdate<>(CollectionsKt.listOf(new Value<>(id, selectionId, null)), String.class);
        } else if (formItem instanceof MultiOption) {
            String id = productOption.getId();
            List selectionIds = ((MultiOption) formItem).getSelectionIds();
            // The class token is the raw List, so the update does not carry the element type.
            return new OrderUpdate<>(CollectionsKt.listOf(new Value<>(id, selectionIds, null)), List.class);
        } else if (formItem instanceof FormItem.CheckBoxItem) {
            String id = productOption.getId();
            Boolean isChecked = ((FormItem.CheckBoxItem) formItem).isChecked();
            return new OrderUpdate<>(CollectionsKt.listOf(new Value<>(id, isChecked, null)), Boolean.class);
        } else if (formItem instanceof FormItem.TextInputItem) {
            String id = productOption.getId();
            String text = ((FormItem.TextInputItem) formItem).getText();
            return new OrderUpdate<>(CollectionsKt.listOf(new Value<>(id, text, null)), String.class);
        } else {
            throw new IllegalStateException(productOption.getClass() + " with " + formItem.getClass() + " is unknown");
        }
    }

    private static final ObservableSource orderStream$lambda0(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        return (ObservableSource) tmp0.invoke(p0);
    }

    private static final void orderStream$lambda2(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(p0);
    }

    /**
     * Counterpart of optionUpdates for raw option values: each value is joined with the current
     * order, matched to an option by id, turned into an OrderUpdate by buildValueUpdate and stored
     * as selectedValue.
     */
    private final Observable<Pair<String, OrderUpdate<?>>> valueUpdates() {
        Observable combined = this.valueRelay.withLatestFrom(this.ordersRelay, new ValueOrderCombiner<>());
        Intrinsics.checkExpressionValueIsNotNull(combined, "withLatestFrom(other, Bi\u2026 combiner.invoke(t, u) })");
        final ValueOrderPresentFilter valueOrderPresentFilter = ValueOrderPresentFilter.INSTANCE;
        Observable withOrder = combined.filter(o1 -> valueUpdates$lambda17(valueOrderPresentFilter, o1));
        final class ValueUpdateMapper extends Lambda implements Function1 {
            public final Pair<String, OrderUpdate<?>> invoke(Pair<? extends OptionValue, Order> pair) {
                Intrinsics.checkNotNullParameter(pair, "<name for destructuring parameter 0>");
                OptionValue value = pair.component1();
                Order order = pair.component2();
                Intrinsics.checkNotNull(order);
                // find the order option with the id of the changed value
                Iterator iterator = order.getAllOptions().iterator();
                OrderUpdate update;
                Object o1;
                do {
                    boolean hasNext = iterator.hasNext();
                    update = null;
                    if (!hasNext) {
                        o1 = null;
                        break;
                    }
                    o1 = iterator.next();
                } while (!Intrinsics.areEqual(((ProductOption) o1).getId(), value.getId()));
                ProductOption option = (ProductOption) o1;
                if (option != null) {
                    PreorderHistoryViewModel viewModel = PreorderHistoryViewModel.this;
                    Intrinsics.checkNotNull(value);
                    update = access$buildValueUpdate(viewModel, option, value);
                }
                // Unlike the form path, the value is stored as given, with no conversion.
                access$setSelectedValue$p(PreorderHistoryViewModel.this, value);
                return TuplesKt.to(order.getId(), update);
            }

            @Override
            public Object invoke(Object o1) {
                return invoke((Pair) o1);
            }

            ValueUpdateMapper() {
                super(1);
            }
        }
        Function1 valueUpdateMapper = new ValueUpdateMapper();
        return withOrder.map(o1 -> valueUpdates$lambda18(valueUpdateMapper, o1));
    }

    private static final boolean valueUpdates$lambda17(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        return ((Boolean) tmp0.invoke(p0)).booleanValue();
    }

    private static final Pair valueUpdates$lambda18(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        return (Pair) tmp0.invoke(p0);
    }

    /**
     * PublishRelay keeps no history, so edits pushed before observeUpdates has been called are
     * lost.
     */
    public final void onFormOptionChanged(FormItem option) {
        Intrinsics.checkNotNullParameter(option, "option");
        this.formOptionRelay.accept(option);
    }

    /**
     * Takes effect only while selectedOptions has a subscriber; otherwise the item is dropped.
     */
    public final void onSelectionChanged(FormItem option) {
        Intrinsics.checkNotNullParameter(option, "option");
        this.selectionRelay.accept(option);
    }

    /**
     * Feeds valueUpdates; like a form edit, it is dropped if observeUpdates has not been called.
     */
    public final void onValueChanged(OptionValue value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.valueRelay.accept(value);
    }

    /**
     * Subscribes at once, before the caller subscribes to the result, and multicasts through a
     * PublishSubject, so results emitted before a subscription are missed. Each call builds a
     * separate chain, so every edit is patched once for each call made.
     */
    public final Observable<Resource<Unit>> observeUpdates() {
        Observable merged = Observable.merge(optionUpdates(), valueUpdates());
        final class UpdateSender extends Lambda implements Function1 {
            private static final void reloadOrder(PreorderHistoryViewModel this$0, String $orderId) {
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter($orderId, "$orderId");
                this$0.loadOrder($orderId);
            }

            /**
             * Sends one patch. When it completes, reloads the same order through loadOrder and
             * then emits a single Unit, all wrapped as a resource stream.
             */
            public final ObservableSource<? extends Resource<Unit>> invoke(Pair<String, ? extends OrderUpdate<?>> pair) {
                Intrinsics.checkNotNullParameter(pair, "<name for destructuring parameter 0>");
                String orderId = pair.component1();
                OrderUpdate update = pair.component2();
                Completable completable = BookmarkSource.patchOrder(access$getApiService$p(PreorderHistoryViewModel.this), orderId, update);
                PreorderHistoryViewModel viewModel = PreorderHistoryViewModel.this;
                // doOnComplete runs before andThen subscribes to the Unit source, so the reload is
                // requested before success is emitted. A failed patch skips the reload.
                Observable observable = completable.doOnComplete(() -> reloadOrder(viewModel, orderId)).andThen(Observable.just(Unit.INSTANCE));
                Intrinsics.checkNotNullExpressionValue(observable, "andThen(...)");
                return ResourceExtensionsKt.toResourceStream$default(observable, null, 1, null);
            }

            @Override
            public Object invoke(Object o1) {
                return invoke((Pair) o1);
            }

            UpdateSender() {
                super(1);
            }
        }
        Function1 updateSender = new UpdateSender();
        // flatMap rather than switchMap lets patches run concurrently, and a later edit does not
        // cancel an earlier one.
        Observer observer = merged.flatMap(o1 -> observeUpdates$lambda19(updateSender, o1)).subscribeWith(PublishSubject.create());
        final PublishSubject publishSubject = (PublishSubject) observer;
        CompositeDisposable compositeDisposable = this.disposables;
        // When disposed through disposables, this completes the subject and ends the stream for
        // its subscribers.
        Disposable disposable = Disposables.fromAction(() -> observeUpdates$lambda21$lambda20(publishSubject));
        Intrinsics.checkNotNullExpressionValue(disposable, "fromAction(...)");
        DisposableKt.plusAssign(compositeDisposable, disposable);
        Intrinsics.checkNotNullExpressionValue(observer, "apply(...)");
        return (Observable) observer;
    }

    private static final ObservableSource observeUpdates$lambda19(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        return (ObservableSource) tmp0.invoke(p0);
    }

    private static final void observeUpdates$lambda21$lambda20(PublishSubject updates) {
        updates.onComplete();
    }

    /**
     * Emits the order option whose id matches each item pushed through onSelectionChanged, using
     * the order current at that time. Items with no order or no matching option emit nothing, and
     * this path never writes selectedValue.
     */
    public final Observable<ProductOption<?>> selectedOptions() {
        Observable combined = this.selectionRelay.withLatestFrom(this.ordersRelay, new FormOrderCombiner<>());
        Intrinsics.checkExpressionValueIsNotNull(combined, "withLatestFrom(other, Bi\u2026 combiner.invoke(t, u) })");
        final OptionOrderPresentFilter optionOrderPresentFilter = OptionOrderPresentFilter.INSTANCE;
        Observable withOrder = combined.filter(o1 -> selectedOptions$lambda22(optionOrderPresentFilter, o1));
        final OptionMatcher optionMatcher = OptionMatcher.INSTANCE;
        Observable matched = withOrder.flatMapMaybe(o1 -> selectedOptions$lambda23(optionMatcher, o1));
        Intrinsics.checkNotNullExpressionValue(matched, "flatMapMaybe(...)");
        return matched;
    }

    private static final boolean selectedOptions$lambda22(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        return ((Boolean) tmp0.invoke(p0)).booleanValue();
    }

    private static final MaybeSource selectedOptions$lambda23(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        return (MaybeSource) tmp0.invoke(p0);
    }

    public final Observable<Resource<List<FormItem>>> formFields() {
        // Reads selectedValue each time an order is emitted, so a change to the selection alone
        // does not produce new fields.
        final class FormFieldsMapper extends Lambda<List<? extends FormItem>> implements Function1<Order, List<? extends FormItem>> {
            @Override
            @Nullable
            public final List<FormItem> invoke(Order it) {
                Map selections;
                Intrinsics.checkNotNullParameter(it, "it");
                ProductFormMapper productFormMapper = access$getOptionMapper$p(PreorderHistoryViewModel.this);
                Sequence allOptions = it.getAllOptions();
                OptionValue optionValue = access$getSelectedValue$p(PreorderHistoryViewModel.this);
                if (optionValue == null) {
                    selections = null;
                } else {
                    // At most one selection is passed: for a selectedValue with id "x" the map is
                    // {"x": value}, and with none it is an empty map.
                    selections = MapsKt.mapOf(new Pair<>(optionValue.getId(), optionValue));
                }
                if (selections == null) {
                    selections = MapsKt.emptyMap();
                }
                return productFormMapper.createFieldsWithSelections(allOptions, selections);
            }

            FormFieldsMapper() {
                super(1);
            }
        }
        // Maps the order data of each resource from orders() with FormFieldsMapper.
        return (Observable) ResourceExtensionsKt.mapResourceData(orders(), new FormFieldsMapper());
    }

    /**
     * Returns the relay itself, so a new subscriber at once receives the latest resource.
     */
    public final Observable<Resource<Order>> orders() {
        return this.ordersRelay;
    }

    /**
     * Also called after every successful patch. The constructor's switchMap cancels any load still
     * running for an earlier id.
     */
    public final void loadOrder(String orderId) {
        Intrinsics.checkNotNullParameter(orderId, "orderId");
        this.orderIdRelay.accept(orderId);
    }

    /**
     * Derives filter state from each order through AddressExtractor. distinctUntilChanged skips
     * emissions whose addresses and flag are equal to the previous ones, so a reload that changes
     * neither does not fetch the route again.
     */
    public final Observable<PreOrderFilters> filters() {
        Observable<Resource<Order>> orders = orders();
        final AddressExtractor addressExtractor = AddressExtractor.INSTANCE;
        Observable addresses = orders.map(o1 -> filters$lambda3(addressExtractor, o1)).distinctUntilChanged();
        final class RouteLoader extends Lambda implements Function1 {
            private static final PreOrderFilters toFilters(Function1 $tmp0, Object o1) {
                Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
                return (PreOrderFilters) $tmp0.invoke(o1);
            }

            public final ObservableSource<? extends PreOrderFilters> invoke(Triple<Address, Address, Boolean> triple) {
                Intrinsics.checkNotNullParameter(triple, "<name for destructuring parameter 0>");
                Address pickup = triple.component1();
                Address destination = triple.component2();
                boolean showAdditional = triple.component3().booleanValue();
                Maybe routeSource;
                // When the flag is false, no route is requested and only the initial item below is
                // emitted.
                if (showAdditional) {
                    Maybe route = access$getRouteRepository$p(PreorderHistoryViewModel.this).getRouteForAddresses(pickup, destination);
                    Function1 routeResultMapper = new RouteResultMapper(pickup, destination, showAdditional);
                    routeSource = route.map(o1 -> toFilters(routeResultMapper, o1));
                } else {
                    routeSource = Maybe.empty();
                }
                // startWith emits the addresses with a null route at once, and route-bearing
                // filters follow if the route Maybe yields one. For an empty resource this is
                // PreOrderFilters(null, null, null, false).
                return routeSource.toObservable().startWith(new PreOrderFilters(pickup, destination, null, showAdditional));
            }

            @Override
            public Object invoke(Object o1) {
                return invoke((Triple) o1);
            }

            RouteLoader() {
                super(1);
            }
        }
        Function1 routeLoader = new RouteLoader();
        // switchMap abandons the route request for older addresses when new ones arrive, and the
        // final distinctUntilChanged drops consecutive equal filters.
        Observable filters = addresses.switchMap(o1 -> filters$lambda4(routeLoader, o1)).distinctUntilChanged();
        Intrinsics.checkNotNullExpressionValue(filters, "distinctUntilChanged(...)");
        return filters;
    }

    private static final Triple filters$lambda3(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        return (Triple) tmp0.invoke(p0);
    }

    private static final ObservableSource filters$lambda4(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        return (ObservableSource) tmp0.invoke(p0);
    }

    /**
     * Clearing disposes the order-loading subscription and runs the hook that completes the
     * observeUpdates subject.
     */
    @Override
    protected void onCleared() {
        this.disposables.clear();
    }
}
