/*
 * Turns submitted address queries into product states for an order map screen. A query first gets
 * a product hash lookup, with a Loading state, an error state and a retry on refresh. The search
 * result then triggers a product fetch, which can be overridden through updateResult. The products
 * are filtered against the trip points and combined with the selected product id. The result is
 * exposed as uiState and resultState on the main thread. Refresh signals, which come from
 * triggerRefresh and from user changes, re-run the product fetch and release a pending lookup
 * retry. The constructor subscribes the product pipeline at once, so the chain is live from
 * construction.
 */
package eu.syrelio.features.maps.order;

import api.ApiService;
import app.order.TripPoints;
import app.referrer.InstallReferrerStore;
import app.res.ServicesHelper;
import app.res.ServicesUtilsFunction;
import app.resource.Resource;
import app.resource.ResourceExtensionsKt;
import app.user.UserDataRepository;
import eu.syrelio.api.model.ProductHash;
import eu.syrelio.api.model.order.Address;
import eu.syrelio.api.model.order.Product;
import eu.syrelio.api.model.user.User;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import com.jakewharton.rxrelay2.BehaviorRelay;
import com.jakewharton.rxrelay2.Relay;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OrderMapViewModel {

    private final ApiService apiService;

    private final ProductOptionFilter productFilter;

    private final InstallReferrerStore referralManager;

    private final SelectedProductHolder lastProductHolder;

    private final SessionTracker sessionTracker;

    private final ServicesHelper servicesHelper;

    /**
     * Holds the three subscriptions made in the constructor: user changes, current products and
     * filtered products.
     */
    private final CompositeDisposable disposables;

    /**
     * Emitted by triggerRefresh. ResultRefresher re-emits the last search result on it, and
     * RetryDelayFunction waits on it before a retry. Because it is a PublishSubject, a refresh
     * sent while nothing listens is lost.
     */
    private final PublishSubject<Unit> refreshSubject;

    /**
     * A BehaviorSubject, so the latest query is kept for a subscriber that arrives later.
     */
    private final BehaviorSubject<AddressRef> querySubject;

    /**
     * Fed only by updateResult. CurrentProductsUpdater maps each value onto the latest loaded
     * state.
     */
    private final PublishSubject<Resource<List<Product>>> productsSubject;

    /**
     * Shared through replay(1).refCount(). The hash lookup runs while at least one subscriber
     * exists, and a new subscriber gets the last result.
     */
    private final Observable<Resource<AddressHolder>> searchResults;

    private final Observable<Resource<AddressHolder>> reloadResults;

    /**
     * Both product relays start with CurrentProducts.empty(), so the combineLatest calls below can
     * emit before any load finishes.
     */
    private final Relay<CurrentProducts> currentProducts;

    private final Relay<CurrentProducts> filteredProducts;

    /**
     * The selected product id. An empty string means nothing is selected yet, which
     * ProductHashConsumer and resolveSearch check.
     */
    private final BehaviorRelay<String> searchText;

    private final BehaviorRelay<TripPoints> tripInfoSubject;

    private final Observable<ProductsState> uiState;

    private final Observable<Resource<OrderDraftState>> resultState;

    public OrderMapViewModel(
        ApiService apiService,
        ProductOptionFilter productFilter,
        InstallReferrerStore referralManager,
        SelectedProductHolder lastProductHolder,
        SessionTracker sessionTracker,
        UserDataRepository userDataRepository,
        ServicesHelper servicesHelper
    ) {
        Intrinsics.checkNotNullParameter(apiService, "apiService");
        Intrinsics.checkNotNullParameter(productFilter, "productFilter");
        Intrinsics.checkNotNullParameter(referralManager, "referralManager");
        Intrinsics.checkNotNullParameter(lastProductHolder, "lastProductHolder");
        Intrinsics.checkNotNullParameter(sessionTracker, "sessionTracker");
        Intrinsics.checkNotNullParameter(userDataRepository, "userDataRepository");
        Intrinsics.checkNotNullParameter(servicesHelper, "servicesHelper");
        this.apiService = apiService;
        this.productFilter = productFilter;
        this.referralManager = referralManager;
        this.lastProductHolder = lastProductHolder;
        this.sessionTracker = sessionTracker;
        this.servicesHelper = servicesHelper;
        this.disposables = new CompositeDisposable();

        // The create(...) checks only assert non-null results, which the factories never return
        // null for.
        PublishSubject<Unit> refreshes = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(refreshes, "create(...)");
        this.refreshSubject = refreshes;

        BehaviorSubject<AddressRef> queries = BehaviorSubject.create();
        Intrinsics.checkNotNullExpressionValue(queries, "create(...)");
        this.querySubject = queries;

        PublishSubject<Resource<List<Product>>> productLists = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(productLists, "create(...)");
        this.productsSubject = productLists;

        // distinctUntilChanged ignores a resubmitted equal query. switchMap drops the in-flight
        // lookup of an older query when a new one arrives.
        Observable<AddressRef> queryStream = this.querySubject.distinctUntilChanged();
        Function1<AddressRef, ObservableSource<? extends Resource<AddressHolder>>> fetcher = new QueryFetcher();
        Observable sharedSearch = queryStream.switchMap(value -> flatMapQuery(fetcher, value))
            .replay(1)
            .refCount();
        Intrinsics.checkNotNullExpressionValue(sharedSearch, "refCount(...)");
        this.searchResults = sharedSearch;

        Function2<Resource<AddressHolder>, Resource<AddressHolder>, Boolean> sameQuery = QueryResultComparator.INSTANCE;
        // Drops repeated results that QueryResultComparator counts as the same, so they do not
        // refetch products.
        Observable<Resource<AddressHolder>> deduped = this.searchResults.distinctUntilChanged((first, second) -> isSameQuery(sameQuery, first, second));
        Function1<Resource<AddressHolder>, ObservableSource<? extends Resource<AddressHolder>>> resultRefresher = new ResultRefresher();
        // Each result is passed on once and then again on every refresh. A result replaced
        // upstream stops being replayed.
        this.reloadResults = deduped.switchMap(value -> flatMapSource(resultRefresher, value));

        Observable<Resource<User>> userData = userDataRepository.stream();
        Intrinsics.checkNotNullExpressionValue(userData, "<get-data>(...)");
        // Only successful user values are used, and only when they change. Each such value,
        // including the first one, triggers a refresh.
        Observable successfulUsers = ResourceExtensionsKt.successData(userData).distinctUntilChanged();
        Function1<User, Unit> userListener = new UserChangeListener();
        Disposable userSubscription = successfulUsers.subscribe(value -> consumeUser(userListener, value));
        Intrinsics.checkNotNullExpressionValue(userSubscription, "subscribe(...)");
        DisposableKt.plusAssign(disposables, userSubscription);

        CurrentProducts.Companion companion = CurrentProducts.Companion;

        BehaviorRelay currentRelay = BehaviorRelay.createDefault((CurrentProducts)companion.empty());
        Intrinsics.checkNotNullExpressionValue(currentRelay, "createDefault(...)");
        this.currentProducts = currentRelay;

        BehaviorRelay filteredRelay = BehaviorRelay.createDefault((CurrentProducts)companion.empty());
        Intrinsics.checkNotNullExpressionValue(filteredRelay, "createDefault(...)");
        this.filteredProducts = filteredRelay;

        BehaviorRelay searchRelay = BehaviorRelay.createDefault("");
        Intrinsics.checkNotNullExpressionValue(searchRelay, "createDefault(...)");
        this.searchText = searchRelay;

        BehaviorRelay tripRelay = BehaviorRelay.createDefault(TripPoints.Companion.getEmpty());
        Intrinsics.checkNotNullExpressionValue(tripRelay, "createDefault(...)");
        this.tripInfoSubject = tripRelay;

        Function1<Resource<AddressHolder>, ObservableSource<? extends CurrentProducts>> productLoader = new QueryToProductsMapper();
        // switchMap cancels a running product fetch when a newer search result or refresh arrives.
        // scan runs each new state through ProductsMerger with the previous one.
        Observable productLoads = this.reloadResults.switchMap(value -> flatMapProducts(productLoader, value)).scan(new ProductsMerger());

        Function1<CurrentProducts, ObservableSource<? extends CurrentProducts>> currentUpdater = new CurrentProductsUpdater();
        // Each loaded state starts a stream of itself followed by every updateResult override,
        // until the next loaded state replaces it.
        Observable currentUpdates = productLoads.switchMap(value -> flatMapCurrent(currentUpdater, value));

        Function1<CurrentProducts, Unit> selectionUpdater = new SelectedProductUpdater();
        // doOnNext runs before the relay receives the value, so lastProductHolder is updated
        // before downstream combines see the new products.
        Disposable selectionSubscription = currentUpdates.doOnNext(value -> consumeValue(selectionUpdater, value))
            .subscribe(this.currentProducts);
        Intrinsics.checkNotNullExpressionValue(selectionSubscription, "subscribe(...)");
        DisposableKt.plusAssign(disposables, selectionSubscription);

        Function2<TripPoints, TripPoints, Boolean> tripInfoComparator = TripInfoComparator.INSTANCE;
        // Trip points that keep the same start and destination do not rerun the filter.
        Observable<TripPoints> distinctTrips = this.tripInfoSubject.distinctUntilChanged((first, second) -> isSameTrip(tripInfoComparator, first, second));
        Intrinsics.checkNotNullExpressionValue(distinctTrips, "distinctUntilChanged(...)");
        // Emits a filtered CurrentProducts whenever products or trip endpoints change. Both inputs
        // have initial values, so it fires immediately with the empty state.
        Observable combined = Observable.combineLatest(
            this.currentProducts,
            distinctTrips,
            new ProductFilterCombiner<>(productFilter)
        );
        Intrinsics.checkExpressionValueIsNotNull(combined, "Observable.combineLatest\u2026ombineFunction(t1, t2) })");
        Disposable filterSubscription = combined.subscribe(this.filteredProducts);
        Intrinsics.checkNotNullExpressionValue(filterSubscription, "subscribe(...)");
        DisposableKt.plusAssign(disposables, filterSubscription);

        // resolveSearch may call selectProductId, which pushes into searchText. That push
        // re-enters this combine with the new id.
        Observable searchState = Observable.combineLatest(
            this.searchText,
            this.filteredProducts,
            new BiFunction() {
                @Override
                public final Object apply(Object t1, Object t2) {
                    Intrinsics.checkParameterIsNotNull(t1, "t1");
                    Intrinsics.checkParameterIsNotNull(t2, "t2");
                    CurrentProducts current = (CurrentProducts) t2;
                    String search = (String) t1;
                    return buildState(OrderMapViewModel.this, search, current);
                }
            }
        );
        Intrinsics.checkExpressionValueIsNotNull(searchState, "Observable.combineLatest\u2026ombineFunction(t1, t2) })");
        Function1<ProductsState, Boolean> hasProducts = HasProductsPredicate.INSTANCE;
        // autoConnect connects on the first subscriber and stays connected. replay(1) gives later
        // subscribers the latest state.
        Observable stateStream = searchState.filter(value -> testHasProducts(hasProducts, value))
            .observeOn(AndroidSchedulers.mainThread())
            .replay(1)
            .autoConnect();
        Intrinsics.checkNotNullExpressionValue(stateStream, "autoConnect(...)");
        this.uiState = stateStream;

        Function1<ProductsState, Resource<OrderDraftState>> resultMapper = ProductsResultMapper.INSTANCE;
        // Each UI state is mapped to a draft result. The result is cached the same way, so
        // getLatestResult can read it.
        Observable resultStream = this.uiState.map(value -> mapToResult(resultMapper, value))
            .replay(1)
            .autoConnect();
        Intrinsics.checkNotNullExpressionValue(resultStream, "autoConnect(...)");
        this.resultState = resultStream;
    }

    private final Single<List<Product>> fetchProducts(AddressRef addressRef) {
        Address address = addressRef.getAddress();
        String searchText = addressRef.getDeepLinkData();
        // The request takes the address coordinates, zip, country code and the query's deep link
        // data. ProductListMapper then adjusts the returned list.
        Single single = this.apiService
            .getProducts(
                address.getLatitude(),
                address.getLongitude(),
                address.getZip(),
                address.getCountryIso(),
                searchText
            )
            .map(new ServicesUtilsFunction(new ProductListMapper(this.servicesHelper)));
        Intrinsics.checkNotNullExpressionValue(single, "map(...)");
        Function1<List<Product>, Unit> listener = new ProductsFetchedListener();
        // After each successful fetch, ProductsFetchedListener has the referral manager track a
        // pending install. The list itself passes on unchanged.
        Single notifying = single.doOnSuccess(value -> consumeSuccess(listener, value));
        Intrinsics.checkNotNullExpressionValue(notifying, "doOnSuccess(...)");
        return notifying;
    }

    private final Observable<CurrentProducts> loadProductsFor(Resource<AddressHolder> resource) {
        Observable observable;

        // A Success fetches products for its query, and each product resource is paired with the
        // successful holder.
        if (resource instanceof Resource.Success) {
            AddressRef addressRef = ((AddressHolder)((Resource.Success)resource).getValue()).getQuery();
            Observable<List<Product>> productStream = fetchProducts(addressRef).toObservable();
            Intrinsics.checkNotNullExpressionValue(productStream, "toObservable(...)");
            Observable stream = ResourceExtensionsKt.toResourceStream$default(productStream, null, 1, null);
            Function1<Resource<List<Product>>, CurrentProducts> mapper = new ProductsStateMapper(resource);
            Observable result = stream.map(value -> mapToState(mapper, value));
            Intrinsics.checkNotNullExpressionValue(result, "map(...)");
            observable = result;
        } else if (resource instanceof Resource.Loading) {
            Object value = resource.getValue();
            Intrinsics.checkNotNull(value);
            Observable result = Observable.just(
                new CurrentProducts(
                    ((AddressHolder)value),
                    new Resource.Loading<List<Product>>(null)
                )
            );
            Intrinsics.checkNotNullExpressionValue(result, "just(...)");
            observable = result;
        } else {
            Resource.Error errorResource;
            if (resource instanceof Resource.Error) {
                errorResource = (Resource.Error)resource;
            } else {
                errorResource = (Resource.Error)null;
            }

            Throwable error = errorResource != null ? errorResource.getError() : null;

            if (error == null) {
                error = new IllegalStateException();
            }

            Object value = resource.getValue();
            // checkNotNull throws if the resource carries no holder. The errors built by
            // ErrorWrapper always carry one.
            Intrinsics.checkNotNull(value);
            Observable result = Observable.just(
                new CurrentProducts(
                    ((AddressHolder)value),
                    new Resource.Error(null, error)
                )
            );
            Intrinsics.checkNotNull(result);
            observable = result;
        }

        return observable;
    }

    // Keeps the search text while it still names a loaded product, otherwise selects the first one.
    private final ProductsState resolveSearch(String searchText, CurrentProducts current) {
        Resource resource = current.getResource();
        AddressHolder meta = current.getMeta();
        List<Product> products = (List)resource.getValue();
        // With no list loaded (loading or error), the state keeps the current search text and
        // passes the resource through.
        if (products == null) {
            return new ProductsState(searchText, resource, meta);
        } else {
            // An empty search text skips the lookup. A text is kept only when some product id
            // equals it exactly.
            if (searchText.length() != 0) {
                Collection<Product> productCollection = products;
                noMatch: {
                    Iterable candidates = productCollection;
                    if (productCollection instanceof Collection) {
                        Collection collection = (Collection)candidates;
                        if (collection.isEmpty()) {
                            break noMatch;
                        }
                    }

                    Iterator iterator = candidates.iterator();
                    do {
                        if (!iterator.hasNext()) {
                            break noMatch;
                        }
                    } while (!Intrinsics.areEqual(((Product)iterator.next()).getId(), searchText));

                    return new ProductsState(searchText, resource, meta);
                }
            }

            // Reached when nothing is selected or the selected id is not in the list. For example,
            // with ids [a, b] and search text "c", product a is selected.
            Product firstProduct = (Product)CollectionsKt.firstOrNull(products);
            ProductsState state;

            // An empty list gives an Error state with NoProductsException and no value, which
            // HasProductsPredicate lets through.
            if (firstProduct == null) {
                state = new ProductsState(
                    "", new Resource.Error(null, new NoProductsException()), meta
                );
            } else {
                // selectProductId pushes the id into searchText, which triggers a second
                // resolveSearch that keeps it. The "" state returned here is filtered out by
                // HasProductsPredicate.
                this.selectProductId(firstProduct.getId());
                this.lastProductHolder.setProduct(firstProduct);
                state = new ProductsState("", resource, meta);
            }

            return state;
        }
    }

    protected final PublishSubject<Unit> getRefreshSignal() {
        return this.refreshSubject;
    }

    public final Observable<Resource<OrderDraftState>> getResultState() {
        return this.resultState;
    }

    public final Resource<OrderDraftState> getLatestResult() {
        // Returns the cached latest result if there is one. Otherwise it subscribes and blocks the
        // calling thread until the first result arrives on the main thread.
        Object value = this.resultState.blockingFirst();
        Intrinsics.checkNotNullExpressionValue(value, "blockingFirst(...)");
        return (Resource)value;
    }

    public final void submitQuery(AddressRef query) {
        Intrinsics.checkNotNullParameter(query, "query");
        // The query is ignored if it equals the previous one, because of distinctUntilChanged in
        // the constructor.
        this.querySubject.onNext(query);
    }

    public final void triggerRefresh() {
        // Re-emits the current search result, which refetches products, and releases a lookup that
        // is waiting to retry.
        this.refreshSubject.onNext(Unit.INSTANCE);
    }

    public final void selectProductId(String productId) {
        Intrinsics.checkNotNullParameter(productId, "id");
        // Records the selection before pushing it, so the tracker has it by the time resolveSearch
        // and the UI react.
        this.sessionTracker.recordSelection(productId);
        this.searchText.accept(productId);
    }

    /**
     * Builds a product resource from the latest result and lets block transform it. The outcome
     * replaces the resource of the current products through productsSubject. getLatestResult
     * blocks until a result exists.
     */
    public final void updateResult(Function1<? super Resource<List<Product>>, ? extends Resource<List<Product>>> block) {
        Intrinsics.checkNotNullParameter(block, "block");
        Resource<OrderDraftState> previous = this.getLatestResult();
        OrderDraftState draft = (OrderDraftState)this.getLatestResult().getValue();
        List<Product> products;
        if (draft != null) {
            products = draft.getProducts();
        } else {
            products = null;
        }

        // withNewValue keeps the latest result's state kind but carries the product list in place
        // of the draft. For example, a Success draft becomes a Success list.
        Resource updated = (Resource)block.invoke(previous.withNewValue(products));
        this.productsSubject.onNext(updated);
    }

    public final void setTripInfo(TripPoints tripInfo) {
        Intrinsics.checkNotNullParameter(tripInfo, "tripInfo");
        this.tripInfoSubject.accept(tripInfo);
    }

    public final Observable<ProductsState> getUiState() {
        return this.uiState;
    }

    /**
     * The static helpers below adapt Kotlin function objects to the Rx callbacks. Each one rejects
     * a null function and casts the function's result.
     */
    private static final boolean isSameQuery(Function2 function, Object p0, Object p1) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        return ((Boolean) function.invoke(p0, p1)).booleanValue();
    }

    private static final ObservableSource flatMapSource(Function1 function, Object p0) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        return (ObservableSource)function.invoke(p0);
    }

    private static final void consumeSuccess(Function1 function, Object p0) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(p0);
    }

    private static final CurrentProducts mapToState(Function1 function, Object p0) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        return (CurrentProducts) function.invoke(p0);
    }

    private static final ObservableSource flatMapQuery(Function1 function, Object p0) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        return (ObservableSource)function.invoke(p0);
    }

    private static final Resource mapToResult(Function1 function, Object p0) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        return (Resource)function.invoke(p0);
    }

    private static final void consumeUser(Function1 function, Object p0) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(p0);
    }

    private static final ObservableSource flatMapProducts(Function1 function, Object p0) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        return (ObservableSource)function.invoke(p0);
    }

    private static final ObservableSource flatMapCurrent(Function1 function, Object p0) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        return (ObservableSource)function.invoke(p0);
    }

    private static final void consumeValue(Function1 function, Object p0) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(p0);
    }

    private static final boolean isSameTrip(Function2 function, Object p0, Object p1) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        return ((Boolean) function.invoke(p0, p1)).booleanValue();
    }

    private static final boolean testHasProducts(Function1 function, Object p0) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        return ((Boolean) function.invoke(p0)).booleanValue();
    }

    /**
     * These static accessors give the nested classes and the package helpers access to private
     * fields and methods.
     */
    public static final ApiService getApiService(OrderMapViewModel $this) {
        return $this.apiService;
    }

    public static final SelectedProductHolder getLastProductHolder(OrderMapViewModel $this) {
        return $this.lastProductHolder;
    }

    public static final InstallReferrerStore getReferralManager(OrderMapViewModel $this) {
        return $this.referralManager;
    }

    public static final BehaviorRelay getSearchTextSubject(OrderMapViewModel $this) {
        return $this.searchText;
    }

    public static final PublishSubject getProductsSubject(OrderMapViewModel $this) {
        return $this.productsSubject;
    }

    public static final Observable loadProducts(OrderMapViewModel $this, Resource resource) {
        return $this.loadProductsFor(resource);
    }

    public static final ProductsState buildState(OrderMapViewModel $this, String searchText, CurrentProducts current) {
        return $this.resolveSearch(searchText, current);
    }

    /**
     * Looks up the product hash for a query's coordinates. On success, it may select the first
     * hashed product and emits Success with the hash and the query. On failure, it emits Error and
     * waits for a refresh to retry.
     */
    private final class QueryFetcher extends Lambda<ObservableSource<? extends Resource<AddressHolder>>>
            implements Function1<AddressRef, ObservableSource<? extends Resource<AddressHolder>>> {
        @Override
        public final ObservableSource<? extends Resource<AddressHolder>> invoke(AddressRef query) {
            Intrinsics.checkNotNullParameter(query, "q");

            Address address = query.getAddress();
            Single hashSingle = getApiService(OrderMapViewModel.this)
                .getProductHash(address.getLatitude(), address.getLongitude());
            Function1<ProductHash, Unit> hashConsumer = new ProductHashConsumer(OrderMapViewModel.this);

            // ProductHashConsumer runs before the mapping, so a product can be selected before the
            // Success is emitted.
            Single withSideEffect = hashSingle.doOnSuccess(value -> consumeHash(hashConsumer, value));
            Function1<ProductHash, AddressHolder> hashToResult = new HashToResultMapper(query);
            Observable resultObservable = withSideEffect.map(value -> mapHash(hashToResult, value)).toObservable();
            Function1<AddressHolder, Resource<AddressHolder>> successWrapper = SuccessWrapper.INSTANCE;
            Observable wrapped = resultObservable.map(value -> wrapSuccess(successWrapper, value));
            Function1<Throwable, ObservableSource<? extends Resource<AddressHolder>>> errorWrapper = new ErrorWrapper(query);
            Observable withErrors = wrapped.onErrorResumeNext((io.reactivex.functions.Function<Throwable, ObservableSource>) value -> wrapErrors(errorWrapper, value));
            Function1<Observable<Throwable>, ObservableSource<?>> retryHandler = new RetryHandler(OrderMapViewModel.this);

            // startWith is outside retryWhen, so Loading is emitted once per query. A retry only
            // repeats the request and its Success or Error.
            return withErrors.retryWhen(value -> retryErrors(retryHandler, value))
                .startWith(new Resource.Loading<>(new AddressHolder(null, query)));
        }

        private static final void consumeHash(Function1 function, Object p0) {
            Intrinsics.checkNotNullParameter(function, "$tmp0");
            function.invoke(p0);
        }

        private static final AddressHolder mapHash(Function1 function, Object p0) {
            Intrinsics.checkNotNullParameter(function, "$tmp0");
            return (AddressHolder) function.invoke(p0);
        }

        private static final Resource wrapSuccess(Function1 function, Object p0) {
            Intrinsics.checkNotNullParameter(function, "$tmp0");
            return (Resource) function.invoke(p0);
        }

        private static final ObservableSource wrapErrors(Function1 function, Object p0) {
            Intrinsics.checkNotNullParameter(function, "$tmp0");
            return (ObservableSource) function.invoke(p0);
        }

        private static final ObservableSource retryErrors(Function1 function, Object p0) {
            Intrinsics.checkNotNullParameter(function, "$tmp0");
            return (ObservableSource) function.invoke(p0);
        }

        QueryFetcher() {
            super(1);
        }
    }

    /**
     * Starts with the given result and re-emits the same result on each refresh. The downstream
     * switchMap then runs loadProductsFor again, so products are refetched.
     */
    private final class ResultRefresher extends Lambda<ObservableSource<? extends Resource<AddressHolder>>>
            implements Function1<Resource<AddressHolder>, ObservableSource<? extends Resource<AddressHolder>>> {
        @Override
        public final ObservableSource<? extends Resource<AddressHolder>> invoke(Resource<AddressHolder> resource) {
            Intrinsics.checkNotNullParameter(resource, "res");
            Observable refreshes = OrderMapViewModel.this.getRefreshSignal();
            Function1<Unit, Resource> constant = new ConstantResultFunction(resource);
            return refreshes.map(value -> wrapResult(constant, value)).startWith(resource);
        }

        private static final Resource wrapResult(Function1 function, Object p0) {
            Intrinsics.checkNotNullParameter(function, "$tmp0");
            return (Resource) function.invoke(p0);
        }

        ResultRefresher() {
            super(1);
        }
    }

    /**
     * Triggers a refresh for each distinct successful user value.
     */
    private final class UserChangeListener extends Lambda implements Function1 {
        public final void onUserChanged(User user) {
            OrderMapViewModel.this.triggerRefresh();
        }

        @Override
        public Object invoke(Object value) {
            this.onUserChanged((User)value);
            return Unit.INSTANCE;
        }

        UserChangeListener() {
            super(1);
        }
    }

    /**
     * Delegates to loadProductsFor, so each search result or refresh becomes a stream of product
     * states.
     */
    private final class QueryToProductsMapper extends Lambda<ObservableSource<? extends CurrentProducts>>
            implements Function1<Resource<AddressHolder>, ObservableSource<? extends CurrentProducts>> {
        @Override
        public final ObservableSource<? extends CurrentProducts> invoke(Resource<AddressHolder> query) {
            Intrinsics.checkNotNullParameter(query, "query");
            return OrderMapViewModel.loadProducts(OrderMapViewModel.this, query);
        }

        QueryToProductsMapper() {
            super(1);
        }
    }

    /**
     * Emits the loaded state first. Each later updateResult value then replaces its resource while
     * its address holder is kept.
     */
    private final class CurrentProductsUpdater extends Lambda<ObservableSource<? extends CurrentProducts>>
            implements Function1<CurrentProducts, ObservableSource<? extends CurrentProducts>> {
        @Override
        public final ObservableSource<? extends CurrentProducts> invoke(CurrentProducts current) {
            Intrinsics.checkNotNullParameter(current, "current");
            Observable productsStream = getProductsSubject(OrderMapViewModel.this);
            Function1<Resource<List<Product>>, CurrentProducts> replacer = new ProductsReplacer(current);
            return productsStream.map(value -> wrapReplacer(replacer, value)).startWith(current);
        }

        private static final CurrentProducts wrapReplacer(Function1 function, Object p0) {
            Intrinsics.checkNotNullParameter(function, "$tmp0");
            return (CurrentProducts)function.invoke(p0);
        }

        CurrentProductsUpdater() {
            super(1);
        }
    }

    /**
     * On a Success with a non-empty list, stores the first product in lastProductHolder, whatever
     * id is selected. Other states and empty lists leave it unchanged.
     */
    private final class SelectedProductUpdater extends Lambda implements Function1 {
        public final void updateSelection(CurrentProducts currentProducts) {
            Intrinsics.checkNotNullParameter(currentProducts, "currentProducts");
            if (currentProducts.getResource() instanceof Resource.Success) {
                List products = (List)((Resource.Success)currentProducts.getResource()).getValue();
                Product firstProduct = (Product)CollectionsKt.firstOrNull((List)products);
                if (firstProduct == null) {
                    return;
                }

                getLastProductHolder(OrderMapViewModel.this).setProduct(firstProduct);
            }

        }

        @Override
        public Object invoke(Object value) {
            this.updateSelection((CurrentProducts)value);
            return Unit.INSTANCE;
        }

        SelectedProductUpdater() {
            super(1);
        }
    }

    /**
     * Ignores the fetched list and asks the referral manager to track a pending install using the
     * API service.
     */
    private final class ProductsFetchedListener extends Lambda implements Function1 {
        public final void onProductsFetched(List<Product> list) {
            getReferralManager(OrderMapViewModel.this).trackPendingInstall(getApiService(OrderMapViewModel.this));
        }

        @Override
        public Object invoke(Object value) {
            this.onProductsFetched((List)value);
            return Unit.INSTANCE;
        }

        ProductsFetchedListener() {
            super(1);
        }
    }

    /**
     * Accumulator for scan over loaded product states. scan emits the first state as is, then
     * calls apply with the last emitted state and the new one.
     */
    private static final class ProductsMerger implements BiFunction<CurrentProducts, CurrentProducts, CurrentProducts> {

        @Override
        public CurrentProducts apply(CurrentProducts previous, CurrentProducts next) {
            Intrinsics.checkNotNullParameter(previous, "t1");
            Intrinsics.checkNotNullParameter(next, "t2");
            AddressHolder previousMeta = previous.getMeta();
            Resource previousResource = previous.getResource();
            AddressHolder nextMeta = next.getMeta();
            Resource nextResource = next.getResource();
            if (nextMeta.getHash() != null && !Intrinsics.areEqual(previousMeta.getHash(), nextMeta.getHash())) {
                return next;
            } else if (nextResource.getValue() == null) {
                new Pair(nextMeta, nextResource.updateValue(previousResource.getValue()));
                return next;
            } else {
                return next;
            }
        }

        public ProductsMerger() {
        }
    }
}
