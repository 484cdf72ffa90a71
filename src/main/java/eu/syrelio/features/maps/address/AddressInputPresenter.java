/*
 * Turns typed address text and the current map position into a shared stream of address
 * suggestions, and hands a chosen address to a callback. Query text and position feed two relays.
 * Their latest pair is switch-mapped into fetchPredictions, which merges place autocomplete
 * results with the server's address search, and a newer search replaces any older one still
 * running. Picking an entry goes through resolvePrediction. Complete entries become an Address
 * passed to onAddressSelected, while incomplete ones are kept as pendingPrediction and their label
 * is pushed to the missing-number stream, so the next query can be completed from them.
 * setInputView binds a view's streams to all of this, and calling it again, or with null, drops
 * the old bindings.
 */
package eu.syrelio.features.maps.address;

import android.os.Bundle;

import eu.syrelio.api.model.order.Address;
import eu.syrelio.features.maps.order.target.AddressInputView;

import org.jetbrains.annotations.Nullable;
import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.rxkotlin.Observables;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import app.location3.PointLatLng;

import com.jakewharton.rxrelay2.BehaviorRelay;
import com.jakewharton.rxrelay2.PublishRelay;
import com.jakewharton.rxrelay2.Relay;

import app.address.AddressSuggestion;
import app.address.PlacesAddressSearch;
import app.address.SuggestionLabel;

import app.resource.Resource;
import app.resource.ResourceExtensionsKt;

import analytics.Analytics;
import analytics.AnalyticsCategory;

import tracing.Instrumentation;

import api.ApiService;

public final class AddressInputPresenter {
    private final ApiService apiService;
    private final PlacesAddressSearch suggester;
    private final CompositeDisposable disposables;
    /**
     * A publish relay keeps no value, so text sent before anything subscribes to suggestions is
     * not searched later.
     */
    private final Relay<String> queryRelay;
    /**
     * Starts at the zero point so that combineLatest can emit on the first query without waiting
     * for updateLocation.
     */
    private final BehaviorRelay<PointLatLng> latLngRelay;
    /**
     * This stream is shared and replayed, and it is built once in the constructor.
     */
    private final Observable<Resource<Suggestions>> suggestions;
    /**
     * Carries the label of an entry rejected for lacking a street number. Labels sent while no
     * view is subscribed are lost.
     */
    private final PublishRelay<String> missingNumberSubject;
    @Nullable
    private SuggestionLabel<?> pendingPrediction;
    @Nullable
    private AddressInputView inputView;
    @Nullable
    private Function1<? super Address, Unit> addressCallback;

    public AddressInputPresenter(ApiService mApiService, PlacesAddressSearch autoCompleteSuggester) {
        Intrinsics.checkNotNullParameter(mApiService, "mApiService");
        Intrinsics.checkNotNullParameter(autoCompleteSuggester, "autoCompleteSuggester");
        this.apiService = mApiService;
        this.suggester = autoCompleteSuggester;
        this.disposables = new CompositeDisposable();
        PublishRelay<String> publishRelay = PublishRelay.create();
        Intrinsics.checkNotNullExpressionValue(publishRelay, "create(...)");
        this.queryRelay = publishRelay;
        BehaviorRelay<PointLatLng> behaviorRelay = BehaviorRelay.createDefault(PointLatLng.Companion.getZero());
        Intrinsics.checkNotNullExpressionValue(behaviorRelay, "createDefault(...)");
        this.latLngRelay = behaviorRelay;
        PublishRelay<String> missingNumberRelay = PublishRelay.create();
        Intrinsics.checkNotNullExpressionValue(missingNumberRelay, "create(...)");
        this.missingNumberSubject = missingNumberRelay;
        // Emits a (query, position) pair whenever either relay emits, so a location change re-runs
        // the current query.
        Observable combined = Observables.INSTANCE.combineLatest(this.queryRelay, this.latLngRelay);
        // Splits each pair and wraps the fetch in a trace named "prediction".
        final class PredictionLoader extends Lambda implements Function1 {
            public final ObservableSource<? extends Resource<Suggestions>> invoke(Pair<String, PointLatLng> optionPair) {
                Intrinsics.checkNotNullParameter(optionPair, "<name for destructuring parameter 0>");
                String query = optionPair.component1();
                PointLatLng latLng = optionPair.component2();
                return Instrumentation.trace(AddressInputPresenter.this.fetchPredictions(query, latLng), "prediction");
            }

            @Override
            public Object invoke(Object o) {
                return invoke((Pair) o);
            }

            PredictionLoader() {
                super(1);
            }
        }
        Function1 predictionLoader = new PredictionLoader();
        // switchMap disposes the previous fetch when a new pair arrives, so results for an older
        // keystroke never reach subscribers. startWith gives an Empty state before any query.
        // replay(1).refCount() runs one upstream for all subscribers, hands late subscribers the
        // last result, and disconnects when the last one leaves.
        Observable share = combined.switchMap(o -> suggestions$lambda$0(predictionLoader, o)).startWith(new Resource.Empty<>()).replay(1).refCount();
        Intrinsics.checkNotNullExpressionValue(share, "refCount(...)");
        this.suggestions = share;
    }

    private final Observable<Resource<Suggestions>> fetchPredictions(String query, PointLatLng latLng) {
        // An empty query yields a single Empty resource and calls neither service.
        if (query.length() == 0) {
            Observable<Resource<Suggestions>> emptyResult = Observable.just(new Resource.Empty<>());
            Intrinsics.checkNotNullExpressionValue(emptyResult, "just(...)");
            return emptyResult;
        }
        // The containment check is case-sensitive because its ignoreCase argument is false.
        SuggestionLabel<?> suggestionLabel = this.pendingPrediction;
        // A pending prediction without street number is completed by the number the user types
        if (suggestionLabel != null && StringsKt.contains(query, suggestionLabel.getPrimaryText(null).toString(), false)) {
            // Example: a pending entry with primary text "Main Street" and secondary text
            // "Springfield", and the typed text "Main Street 12", gives the query "Springfield,
            // Main Street 12".
            query = suggestionLabel.getSecondaryText(null) + ", " + query;
        } else {
            // Once the text no longer contains the pending entry's primary text, that entry is
            // dropped, so later queries are not prefixed.
            this.pendingPrediction = null;
        }
        Observable autocomplete = this.suggester.autocomplete(query, latLng).toObservable();
        Observable addressSearch = this.apiService.searchAddresses(query, "A");
        Function1 addressListMapper = AddressListMapper.INSTANCE;
        // Only the first server response is mapped into suggestions. An error just ends this
        // stream instead of failing the whole result. The leading empty list lets combineLatest
        // emit as soon as autocomplete answers.
        Observable savedAddresses = addressSearch.map(o -> fetchPredictions$lambda$1(addressListMapper, o)).firstElement().onErrorComplete().toObservable().startWith(CollectionsKt.emptyList());
        // Because of the leading empty list, subscribers may see two results per query:
        // autocomplete alone, then the filtered merge with saved addresses. Autocomplete errors
        // are not swallowed here.
        Observable resultStream = Observable.combineLatest(autocomplete, savedAddresses, new PredictionCombiner<>());
        return ResourceExtensionsKt.toResourceStream$default(resultStream, null, 1, null);
    }

    private static final List fetchPredictions$lambda$1(Function1 function1, Object obj) {
        return (List) function1.invoke(obj);
    }

    private static final ObservableSource suggestions$lambda$0(Function1 function1, Object obj) {
        return (ObservableSource) function1.invoke(obj);
    }

    @Nullable
    public final Unit dismissSuggestions() {
        AddressInputView addressInputView = this.inputView;
        Unit result = null;
        if (addressInputView != null) {
            addressInputView.startQueryInput(false);
            result = Unit.INSTANCE;
        }
        return result;
    }

    /**
     * If a query was already submitted, this re-runs it for the new position through
     * combineLatest.
     */
    public final void updateLocation(PointLatLng latLng) {
        Intrinsics.checkNotNullParameter(latLng, "latLng");
        this.latLngRelay.accept(latLng);
    }

    @Nullable
    public final Function1<Address, Unit> getAddressCallback() {
        return (Function1<Address, Unit>) this.addressCallback;
    }

    @Nullable
    public final AddressInputView getInputView() {
        return this.inputView;
    }

    public final Observable<Resource<Suggestions>> getSuggestions() {
        return this.suggestions;
    }

    public final void submitQuery(String query) {
        Intrinsics.checkNotNullParameter(query, "query");
        this.queryRelay.accept(query);
    }

    /**
     * Logs two events, the second carrying the suggester's request number, then passes the address
     * to the callback if one is set.
     */
    public final void onAddressSelected(Address address) {
        Intrinsics.checkNotNullParameter(address, "address");
        AnalyticsCategory analyticsCategory = AnalyticsCategory.ADDRESS_OPERATIONS;
        Analytics.logEventWithParams$default(analyticsCategory, "VALID_ADDRESS_SELECTED", null, null, 12, null);
        final class RequestNumberParams extends Lambda implements Function1 {
            public final void invoke(Bundle params) {
                Intrinsics.checkNotNullParameter(params, "$this$track");
                params.putInt("request_number", AddressInputPresenter.this.suggester.getRequestNumber());
            }

            @Override
            public Object invoke(Object o) {
                invoke((Bundle) o);
                return Unit.INSTANCE;
            }

            RequestNumberParams() {
                super(1);
            }
        }
        Analytics.logEventWithParams$default(analyticsCategory, "VALID_ADDRESS_SELECTED_BOOKMARK", null, new RequestNumberParams(), 4, null);
        Function1<? super Address, Unit> function1 = this.addressCallback;
        if (function1 != null) {
            function1.invoke(address);
        }
    }

    /**
     * Only reports a cancelled selection to the suggester; nothing is cleared here.
     */
    public final void clearSuggesterCache() {
        this.suggester.trackCancelledSelection();
    }

    /**
     * Nothing runs until the returned Completable is subscribed. A visible autocomplete item is
     * resolved by the suggester. A visible AddressSuggestion already holds its address. Any other
     * visible label completes without a selection. An entry whose isVisible is false is treated as
     * lacking a street number and fails.
     */
    public final Completable resolvePrediction(SuggestionLabel<?> prediction) {
        Completable completable;
        Intrinsics.checkNotNullParameter(prediction, "prediction");
        if (prediction.isVisible()) {
            if (prediction instanceof PlacesAddressSearch.AutocompleteItem) {
                // Switching to the main thread makes onAddressSelected and the callback run there.
                Maybe<Address> maybe = this.suggester.selectPrediction((PlacesAddressSearch.AutocompleteItem) prediction).observeOn(AndroidSchedulers.mainThread());
                Maybe traced = Instrumentation.trace(maybe, "ResolveSuggestion");
                final class ResolvedAddressHandler extends Lambda implements Function1 {
                    public final void invoke(Address address) {
                        AddressInputPresenter.this.onAddressSelected(address);
                    }

                    @Override
                    public Object invoke(Object o) {
                        invoke((Address) o);
                        return Unit.INSTANCE;
                    }

                    ResolvedAddressHandler() {
                        super(1);
                    }
                }
                Function1 resolvedAddressHandler = new ResolvedAddressHandler();
                // If the suggester resolves to nothing, this completes without selecting anything.
                completable = traced.doOnSuccess(o -> resolvePrediction$lambda$5$lambda$3(resolvedAddressHandler, o)).ignoreElement();
            } else if (prediction instanceof AddressSuggestion) {
                AddressInputPresenter presenter = this;
                completable = Completable.fromAction(() -> resolvePrediction$lambda$5$lambda$4(presenter, prediction));
            } else {
                completable = Completable.complete();
            }
            Intrinsics.checkNotNull(completable);
        } else {
            // The entry is stored before its label goes out, so text typed in response is already
            // completed by fetchPredictions. The error tells the subscriber that no address was
            // chosen.
            this.pendingPrediction = prediction;
            this.missingNumberSubject.accept(prediction.label(null).toString());
            completable = Completable.error(new MissingStreetNumberException());
            Intrinsics.checkNotNull(completable);
        }
        return completable;
    }

    private static final void resolvePrediction$lambda$5$lambda$3(Function1 function1, Object obj) {
        function1.invoke(obj);
    }

    private static final void resolvePrediction$lambda$5$lambda$4(AddressInputPresenter addressInputPresenter, SuggestionLabel suggestionLabel) {
        addressInputPresenter.onAddressSelected(((AddressSuggestion) suggestionLabel).getAddress());
    }

    public final Observable<String> getMissingNumberMessages() {
        return this.missingNumberSubject;
    }

    public final void setAddressCallback(@Nullable Function1<? super Address, Unit> function1) {
        this.addressCallback = function1;
    }

    /**
     * Clearing first disposes the previous view's subscriptions before new ones are added; with
     * null the presenter is only detached.
     */
    public final void setInputView(@Nullable AddressInputView view) {
        this.inputView = view;
        this.disposables.clear();
        if (view != null) {
            CompositeDisposable compositeDisposable = this.disposables;
            Observable<String> missingNumberMessages = getMissingNumberMessages();
            Function1 textBinder = new SuggestionTextBinder(view);
            // Each missing-number label is written into this view by SuggestionTextBinder.
            Disposable disposable = missingNumberMessages.subscribe(o -> inputView_delegate$lambda$8(textBinder, o));
            Intrinsics.checkNotNullExpressionValue(disposable, "subscribe(...)");
            DisposableKt.plusAssign(compositeDisposable, disposable);
            CompositeDisposable compositeDisposable2 = this.disposables;
            Observable queryListener = view.getQueryListener();
            final class QueryForwarder extends Lambda implements Function1 {
                public final void invoke(CharSequence sequence) {
                    AddressInputPresenter.this.submitQuery(sequence.toString());
                }

                @Override
                public Object invoke(Object o) {
                    invoke((CharSequence) o);
                    return Unit.INSTANCE;
                }

                QueryForwarder() {
                    super(1);
                }
            }
            Function1 queryForwarder = new QueryForwarder();
            // Every query the view emits goes to queryRelay and so drives suggestions.
            Disposable disposable2 = queryListener.subscribe(o -> inputView_delegate$lambda$12$lambda$11(queryForwarder, o));
            Intrinsics.checkNotNullExpressionValue(disposable2, "subscribe(...)");
            DisposableKt.plusAssign(compositeDisposable2, disposable2);
            CompositeDisposable compositeDisposable3 = this.disposables;
            // distinctUntilChanged comes before the empty filter, so the callback gets null once
            // each time the text turns empty, not on every repeated empty update.
            Observable rawQueryUpdates = view.getRawQueryUpdates().distinctUntilChanged();
            Function1 emptyQueryCheck = EmptyQueryCheck.INSTANCE;
            Observable emptyQueries = rawQueryUpdates.filter(o -> inputView_delegate$lambda$15$lambda$13(emptyQueryCheck, o));
            final class AddressClearer extends Lambda implements Function1 {
                public final void invoke(String query) {
                    Function1<Address, Unit> callback = AddressInputPresenter.this.getAddressCallback();
                    if (callback != null) {
                        callback.invoke(null);
                    }
                }

                @Override
                public Object invoke(Object o) {
                    invoke((String) o);
                    return Unit.INSTANCE;
                }

                AddressClearer() {
                    super(1);
                }
            }
            Function1 addressClearer = new AddressClearer();
            Disposable disposable3 = emptyQueries.subscribe(o -> inputView_delegate$lambda$15$lambda$14(addressClearer, o));
            Intrinsics.checkNotNullExpressionValue(disposable3, "subscribe(...)");
            DisposableKt.plusAssign(compositeDisposable3, disposable3);
        }
    }

    private static final void inputView_delegate$lambda$8(Function1 function1, Object obj) {
        function1.invoke(obj);
    }

    private static final void inputView_delegate$lambda$12$lambda$11(Function1 function1, Object obj) {
        function1.invoke(obj);
    }

    private static final boolean inputView_delegate$lambda$15$lambda$13(Function1 function1, Object obj) {
        return ((Boolean) function1.invoke(obj)).booleanValue();
    }

    private static final void inputView_delegate$lambda$15$lambda$14(Function1 function1, Object obj) {
        function1.invoke(obj);
    }
}
