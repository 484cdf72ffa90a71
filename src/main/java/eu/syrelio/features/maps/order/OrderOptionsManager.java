/*
 * Decides whether the selected product of a draft order must be fetched again for its option
 * selections, and if so reloads it and emits the updated order. observeReload picks a selection
 * map and checks it with requiresReload. When a reload is needed, reloadProductOptions requests
 * the product with the values from collectOptionValues and may remap it through
 * ProductFilterMapper. ProductUpdater then swaps the product into productRepository and writes the
 * merged selections back to the store through applyOptions. The OrderOptionsStore is the shared
 * state: options is read from it, and setOptions, setOption and clearOptions write to it. The
 * reload stream emits Loading, then Success or Error.
 */
package eu.syrelio.features.maps.order;

import app.resource.Resource;
import app.res.ObservableMapper;
import app.res.ServicesHelper;

import eu.syrelio.api.JsonQuery;
import eu.syrelio.api.model.order.OptionValue;
import eu.syrelio.api.model.order.OptionValueEmpty;
import eu.syrelio.api.model.order.OptionValueRefresh;
import eu.syrelio.api.model.order.Product;
import eu.syrelio.api.model.order.ProductOption;

import app.order.payment.OrderOptionsKt;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import tracing.Instrumentation;

import timber.log.Timber;

import org.jetbrains.annotations.Nullable;

import api.ApiService;

public final class OrderOptionsManager {

    private final ApiService apiService;
    /**
     * Receives each reloaded product through updateResult inside ProductUpdater.
     */
    private final OrderMapViewModel productRepository;
    /**
     * Taken once from valueHolder in the constructor and returned unchanged by getOptions.
     */
    private final Observable<Map<String, OptionValue>> options;
    private final OrderOptionsStore valueHolder;
    private final ServicesHelper servicesHelper;

    public OrderOptionsManager(
            ApiService apiService,
            OrderMapViewModel productRepository,
            OrderOptionsStore valueHolder,
            ServicesHelper servicesHelper
    ) {
        this.apiService = apiService;
        this.productRepository = productRepository;
        this.valueHolder = valueHolder;
        this.servicesHelper = servicesHelper;
        options = valueHolder.getOptions();
    }

    /**
     * Delegates to the store's refresh, so its effect on stored selections is defined by the
     * store.
     */
    public void clearOptions()
    {
        valueHolder.refresh();
    }

    public Observable<Map<String, OptionValue>> getOptions() {
        return options;
    }

    public void setOptions(Map<String, ? extends OptionValue> selections) {
        this.valueHolder.setOptions(selections);
    }

    public void setOption(String key, @Nullable OptionValue value) {
        this.valueHolder.setOption(key, value);
    }

    /**
     * Without products, or with an empty product list, the order is emitted once, wrapped via
     * withNewValue. If products exist but getMatchingProduct returns null, the stream completes
     * with no item. Otherwise one selection map is checked, and the result is either a reload
     * stream or the unchanged order.
     */
    public Observable<Resource<DraftOrder>> observeReload(DraftOrder order) {
        Resource<List<Product>> products = order.getProductsCopy();
        String productId = order.getSelectedProductId();
        Map<String, OptionValue> selections = order.getSelectionMap();
        if (products.getValue() != null && !((List<Product>) products.getValue()).isEmpty()) {
            final Product product = order.getMatchingProduct();
            if (product == null) {
                return Observable.empty();
            }
            // startWith emits the order's own selection map before anything from the store, so
            // that map is the item firstElement evaluates.
            return options.startWith(selections).distinctUntilChanged()
                    .map(values -> {
                        return new Pair<>(
                                requiresReload(product, values),
                                values
                        );
                    })
                    .firstElement()
                    .flatMapObservable(values -> {
                        // component1 holds the requiresReload result and component2 holds the map
                        // it was computed from.
                        if (values.component1()) {
                            return reloadProductOptions(productId, values.component2(), order);
                        }
                        return Observable.empty();
                    })
                    .defaultIfEmpty(products.withNewValue(order));
        } else {
            return Observable.just(products.withNewValue(order));
        }
    }

    /**
     * A null current value counts as unchanged. An OptionValueEmpty matches a null expected value.
     * Examples: Empty against null gives false; X against Y gives true and is logged.
     */
    private boolean isValueChanged(OptionValue value, OptionValue expected) {
        if (value == null) {
            return false;
        }
        boolean changed = !((value instanceof OptionValueEmpty && expected == null) || Intrinsics.areEqual(value, expected));
        if (changed) {
            Timber.i("Reload for " + value.getId() + ": " + value + " <> " + expected);
        }
        return changed;
    }

    /**
     * Stops at the first option whose current value is an OptionValueRefresh marker, or whose
     * getChangeRequiresReload flag is set and whose value differs from the product's own value. An
     * option missing from values looks up null, so neither rule fires for it.
     */
    private boolean requiresReload(Product product, Map<String, ? extends OptionValue> values) {
        final Sequence<ProductOption<?>> options = product.getAllOptions();
        for (Iterator<ProductOption<?>> iterator = options.iterator(); iterator.hasNext(); ) {
            final ProductOption<?> option = iterator.next();
            final OptionValue currentValue = values.get(option.getId());
            if (currentValue instanceof OptionValueRefresh
                    || (option.getChangeRequiresReload() && isValueChanged(currentValue, OptionValueConverter.INSTANCE.toOptionValue(option)))) {
                // changed option: reload
                return true;
            }
        }
        return false;
    }

    /**
     * Loads the product again with the given option values, stores it and emits the updated order.
     */
    private Observable<Resource<DraftOrder>> reloadProductOptions(String productId, final Map<String, ? extends OptionValue> selections, final DraftOrder order) {
        // Looks up the product with productId in the order's list. A list without that id throws
        // NoSuchElementException, and a null list leaves old null for checkNotNull to reject. Both
        // throws happen before the returned chain exists, so its onErrorReturn does not turn them
        // into an Error resource.
        final List<Product> products = order.getProductsCopy().getValue();
        Product old = null;
        if (products != null) {
            for (final Product product : products) {
                final String id = product.getId();
                if (Intrinsics.areEqual(id, productId)) {
                    old = product;
                    break;
                }
            }
            if (old == null) {
                throw new NoSuchElementException("Collection contains no element matching the predicate.");
            }
        }
        Intrinsics.checkNotNull(old);
        final List<OptionValue> collectOptionValues = this.collectOptionValues(old, selections);
        // The request carries the product id plus the collected values, passed to JsonQuery.of as
        // a List.
        final Observable loaded = this.apiService.getProduct(productId, JsonQuery.Companion.of((Class) List.class, collectOptionValues));

        // Each loaded item passes through ProductFilterMapper, adapted by ServicesUtilsFunction.
        final Observable map = loaded.map(new app.res.ServicesUtilsFunction(new ProductFilterMapper(servicesHelper)));

        // Order matters here. observeOn moves the repository and store writes in ProductUpdater,
        // and everything downstream, to the main thread. doOnNext updates them before
        // ReplaceProductInOrder builds the new order. startWith puts Loading(order) ahead of the
        // request result. onErrorReturn comes last, so a failure in the request, the updater or
        // the mapping becomes a single Error item that ends the stream.
        return Instrumentation
                .trace(map, "Reload product")
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(
                        new ProductUpdater(selections)::invoke
                )
                .map(
                        new ReplaceProductInOrder(order)::invoke
                )
                .map(
                        ToSuccessResult.instance::invoke
                )
                .startWith(new Resource.Loading<DraftOrder>(order))
                .onErrorReturn(
                        ToErrorResult.instance::invoke
                );
    }

    /**
     * Maps each product option to its selected value, or to the product's own value when none is
     * selected. Options with neither are left out.
     */
    private List<OptionValue> collectOptionValues(Product product, Map<String, ? extends OptionValue> selections) {
        final Sequence<ProductOption<?>> allOptions = product.getAllOptions();
        final Function1 lookup = new OptionValueLookup(selections);

        // mapNotNull drops options for which OptionValueLookup returns null, and the list keeps
        // the order of getAllOptions.
        return SequencesKt.toList(SequencesKt.mapNotNull(allOptions, lookup));
    }

    /**
     * Copies selections into a LinkedHashMap, which keeps insertion order. For each product option
     * with a non-null selection, the entry is overwritten with the reloaded product's own value.
     * Example: selections {a: A1, b: B1} with product options a (value A2) and c (value C) give
     * {a: A2, b: B1}. The key b is not an option and is kept, while c had no selection and is not
     * added. The merged map replaces the store's options.
     */
    private void applyOptions(Map<String, ? extends OptionValue> selections, Product product) {
        final Map newSelections = new LinkedHashMap<>();
        newSelections.putAll(selections);

        final Sequence<ProductOption<?>> allOptions = product.getAllOptions();
        final Function1<ProductOption<?>, Boolean> hasValue = new HasSelectedValue(newSelections);

        final Iterator<ProductOption<?>> iterator = SequencesKt.filter(allOptions, hasValue).iterator();
        while (iterator.hasNext()) {
            final ProductOption<?> option = iterator.next();
            final String id = option.getId();
            final OptionValue value = OptionValueConverter.INSTANCE.toOptionValue(option);
            if (value != null) {
                Timber.d("Replacing " + id + " with " + value);
                newSelections.put(id, value);
            } else {
                // put with null keeps the key with a null value rather than removing it, and
                // returns the previous value for the log.
                final Object former = newSelections.put(id, null);
                Timber.d("Removing " + id + " (former " + former + ")");
            }
        }
        Timber.d("New Options applied");
        this.valueHolder.setOptions(newSelections);
    }

    /**
     * Side-effect step of the reload chain. It is non-static because it uses the manager's
     * productRepository and applyOptions. The repository update runs before the store write.
     */
    final class ProductUpdater extends Lambda implements Function1 {
        final Map<String, ? extends OptionValue> selections;

        ProductUpdater(final Map<String, ? extends OptionValue> selections) {
            super(1);
            this.selections = selections;
        }

        public final void invoke(final Product product) {
            productRepository.updateResult(
                    new ReplaceProductInResource(product)
            );
            applyOptions(selections, product);
        }

        /**
         * Untyped Function1 entry point used by the method reference. It returns Unit because the
         * step only has side effects.
         */
        @Override
        public Object invoke(final Object o) {
            invoke((Product) o);
            return Unit.INSTANCE;
        }
    }

    /**
     * Builds a new list where every item whose id equals the product's id is replaced, keeping
     * size and order. A null list stays null, and the result is resource.updateValue applied to
     * the new list.
     */
    static final class ReplaceProductInResource extends Lambda implements Function1 {
        final Product product;

        ReplaceProductInResource(final Product product) {
            super(1);
            this.product = product;
        }

        public final Resource<List<Product>> invoke(final Resource<List<Product>> resource) {
            final List<Product> list = resource.getValue();
            Collection<Product> collection;
            if (list != null) {
                // collectionSizeOrDefault returns the list's own size here, pre-sizing the
                // ArrayList. The default of 10 applies only to non-collection iterables.
                collection = new ArrayList<Product>(CollectionsKt.collectionSizeOrDefault(list, 10));
                for (Product item : list) {
                    if (Intrinsics.areEqual(item.getId(), product.getId())) {
                        item = product;
                    }
                    collection.add(item);
                }
            } else {
                collection = null;
            }
            return (Resource<List<Product>>) ((Resource) resource).updateValue(collection);
        }

        @Override
        public Object invoke(final Object o) {
            return invoke((Resource<List<Product>>) o);
        }
    }

    /**
     * Applies the same id-based replacement to the order's product list. It then builds a new
     * DraftOrder with the same selected product id and selection map, and this code leaves the
     * given order untouched.
     */
    static final class ReplaceProductInOrder extends Lambda implements Function1 {
        final DraftOrder order;

        ReplaceProductInOrder(final DraftOrder order) {
            super(1);
            this.order = order;
        }

        public final DraftOrder invoke(final Product product) {
            final Iterable iterable = (Iterable) this.order.getProductsCopy().getValue();
            final Collection<Product> list = new ArrayList<Product>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            for (final Iterator iterator = iterable.iterator(); iterator.hasNext(); iterator.hasNext()) {
                final Product item = (Product) iterator.next();
                list.add(Intrinsics.areEqual(item.getId(), product.getId()) ? product : item);
            }
            return new DraftOrder((Resource<List<Product>>) ((Resource) this.order.getProductsCopy()).updateValue(list), this.order.getSelectedProductId(), this.order.getSelectionMap());
        }

        @Override
        public Object invoke(final Object o) {
            return this.invoke((Product) o);
        }
    }

    /**
     * Stateless, so one shared instance serves every reload stream.
     */
    static final class ToSuccessResult extends Lambda implements Function1 {
        public static final ToSuccessResult instance;

        ToSuccessResult() {
            super(1);
        }

        public final Resource<DraftOrder> invoke(final DraftOrder data) {
            Intrinsics.checkNotNullParameter(data, "result");
            return new Resource.Success<DraftOrder>(data);
        }

        @Override
        public Object invoke(final Object o) {
            return invoke((DraftOrder) o);
        }

        static {
            instance = new ToSuccessResult();
        }
    }

    /**
     * Builds Resource.Error with null data, so the order shown by Loading is not carried into the
     * failure result.
     */
    static final class ToErrorResult extends Lambda implements Function1 {
        public static final ToErrorResult instance;

        ToErrorResult() {
            super(1);
        }

        public final Resource<DraftOrder> invoke(final Throwable throwable) {
            Intrinsics.checkNotNullParameter(throwable, "it");
            return new Resource.Error<DraftOrder>(null, throwable);
        }

        @Override
        public Object invoke(final Object o) {
            return invoke((Throwable) o);
        }

        static {
            instance = new ToErrorResult();
        }
    }

    /**
     * A selected value takes precedence. A key mapped to null is treated like a missing key and
     * falls back to the converter's value for the option.
     */
    static final class OptionValueLookup extends Lambda implements Function1 {
        final Map map;

        OptionValueLookup(final Map map) {
            super(1);
            this.map = map;
        }

        @Nullable
        public final OptionValue invoke(final ProductOption<?> productOption) {
            Intrinsics.checkNotNullParameter(productOption, "option");
            final OptionValue optionValue = (OptionValue) this.map.get(productOption.getId());
            if (optionValue == null) {
                return OptionValueConverter.INSTANCE.toOptionValue(productOption);
            }
            return optionValue;
        }

        @Override
        public Object invoke(final Object o) {
            return invoke((ProductOption<?>) o);
        }
    }

    /**
     * True only when the map holds a non-null value for the option's id, so a key mapped to null
     * counts as unselected.
     */
    static final class HasSelectedValue extends Lambda implements Function1 {
        final Map map;

        HasSelectedValue(final Map map) {
            super(1);
            this.map = map;
        }

        public final Boolean invoke(final ProductOption productOption) {
            Intrinsics.checkNotNullParameter(productOption, "it");
            return this.map.get(productOption.getId()) != null;
        }

        @Override
        public Object invoke(final Object o) {
            return invoke((ProductOption<?>) o);
        }
    }

    /**
     * Returns the item unchanged when ObservableMapper.isNotHms reports true for the helper.
     * Otherwise it casts the item to Product and returns the result of OrderOptionsKt.mapProduct.
     */
    static final class ProductFilterMapper extends Lambda implements Function1 {
        final ServicesHelper servicesHelper;

        ProductFilterMapper(final ServicesHelper servicesHelper) {
            super(1);
            this.servicesHelper = servicesHelper;
        }

        @Override
        public Object invoke(final Object o) {
            Intrinsics.checkNotNullParameter(o, "item");
            if (ObservableMapper.isNotHms(this.servicesHelper)) {
                return o;
            } else {
                return OrderOptionsKt.mapProduct((Product) o);
            }
        }
    }
}
