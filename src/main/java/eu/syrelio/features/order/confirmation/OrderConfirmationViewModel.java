/*
 * Backs the order confirmation screen with reactive streams taken from one draft repository. Reads
 * come from the repository's result, trip and price streams. observeHeader combines the latest
 * draft and trip into a ConfirmationHeader, and observeOptionList turns the options of the draft's
 * matching product into form items. observeSelectedOption pairs each item passed to selectOption
 * with the latest draft, to find that item's product option and current value. Writes go straight
 * to the repository through saveOption and setOptionValue; the model keeps no draft state of its
 * own.
 */
package eu.syrelio.features.order.confirmation;

import androidx.lifecycle.ViewModel;

import app.order.OrderViewModel;
import app.resource.Resource;
import app.resource.ResourceExtensionsKt;
import theme.ColorScheme;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import eu.syrelio.api.model.order.OptionDate;
import eu.syrelio.api.model.order.OptionMore;
import eu.syrelio.api.model.order.OptionStationSchedule;
import eu.syrelio.api.model.order.OptionValue;
import eu.syrelio.api.model.order.OptionValueEmpty;
import eu.syrelio.api.model.order.OptionValueLocalDateTime;
import eu.syrelio.api.model.order.OptionValueSchedule;
import eu.syrelio.api.model.order.Product;
import eu.syrelio.api.model.order.ProductInfo;
import eu.syrelio.api.model.order.ProductOption;
import eu.syrelio.api.model.order.StationScheduleDateTime;
import eu.syrelio.features.maps.order.DraftOrder;
import eu.syrelio.features.maps.order.TripInfo;
import eu.syrelio.features.maps.order.product.ProductFormMapper;
import eu.syrelio.features.menu.history.preorder.OrderProductInfo;
import eu.syrelio.forms.FormItem;

import kotlin.sequences.Sequence;

import io.reactivex.MaybeSource;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.rxkotlin.ObservablesKt;

import java.time.LocalDateTime;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;

import com.jakewharton.rxrelay2.PublishRelay;
import com.jakewharton.rxrelay2.Relay;

import kotlin.jvm.internal.Intrinsics;

public final class OrderConfirmationViewModel extends ViewModel {
    private final OrderViewModel orderDraftRepository;
    private final ProductFormMapper optionMapper;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * A PublishRelay only hands an item to observers that are subscribed when accept runs.
     * observeSelectedOption must therefore be subscribed before selectOption is called, or the
     * item is lost.
     */
    private final Relay<FormItem> optionSubject;
    /**
     * Captured once at construction, and getTrip returns this same instance. observeTrip asks the
     * repository again on each call.
     */
    private final Observable<TripInfo> trip;

    public OrderConfirmationViewModel(OrderViewModel orderDraftRepository, ProductFormMapper optionMapper) {
        Intrinsics.checkNotNullParameter(orderDraftRepository, "orderDraftRepository");
        Intrinsics.checkNotNullParameter(optionMapper, "optionMapper");
        this.orderDraftRepository = orderDraftRepository;
        this.optionMapper = optionMapper;
        PublishRelay<FormItem> relay = PublishRelay.create();
        Intrinsics.checkNotNullExpressionValue(relay, "create(...)");
        this.optionSubject = relay;
        this.trip = orderDraftRepository.getTripInfoStream();
    }

    /**
     * Reads the pre-order date for option id "A-TERMIN". A selection in the draft wins over the
     * product's option. An OptionValueLocalDateTime selection gives its date. An OptionValueEmpty
     * selection gives null, even when the product option carries a date. The product option is
     * read only when there is no selection, and it must be an OptionDate. Any other value type or
     * option type throws IllegalStateException.
     */
    private final LocalDateTime findPreorderTime(Map<String, ? extends OptionValue> selections, Map<String, ? extends ProductOption<?>> productOptions) {
        LocalDateTime localDateTime;
        OptionValue optionValue = selections.get("A-TERMIN");
        if (optionValue != null) {
            if (optionValue instanceof OptionValueLocalDateTime) {
                localDateTime = ((OptionValueLocalDateTime) optionValue).getValue();
            } else {
                if (!(optionValue instanceof OptionValueEmpty)) {
                    throw new IllegalStateException(("Unexpected " + OptionValue.class.getSimpleName() + " type: " + optionValue.getClass().getSimpleName() + ". Expected was " + OptionValueLocalDateTime.class.getSimpleName() + " or " + OptionValueEmpty.class).toString());
                }
                localDateTime = null;
            }
            return localDateTime;
        }
        ProductOption<?> productOption = productOptions.get("A-TERMIN");
        if (productOption != null) {
            if (!(productOption instanceof OptionDate)) {
                throw new IllegalStateException(("Unexpected " + ProductOption.class.getSimpleName() + " type " + productOption.getClass().getSimpleName() + " of product option with ID \"A-TERMIN\". Expected was " + OptionDate.class.getSimpleName()).toString());
            }
            return (LocalDateTime) productOption.getValue();
        }
        return null;
    }

    /**
     * Applies the same rule as findPreorderTime to the schedule option "A-ZEITHST". A selected
     * OptionValueSchedule gives its schedule. An OptionValueEmpty selection gives null without
     * looking at the product option. Only with no selection is the value of an
     * OptionStationSchedule product option used, and any other type throws IllegalStateException.
     */
    private final StationScheduleDateTime findScheduleTime(Map<String, ? extends OptionValue> selections, Map<String, ? extends ProductOption<?>> productOptions) {
        StationScheduleDateTime stationScheduleDateTime;
        OptionValue optionValue = selections.get("A-ZEITHST");
        if (optionValue != null) {
            if (optionValue instanceof OptionValueSchedule) {
                stationScheduleDateTime = ((OptionValueSchedule) optionValue).getValue();
            } else {
                if (!(optionValue instanceof OptionValueEmpty)) {
                    throw new IllegalStateException(("Unexpected " + OptionValue.class.getSimpleName() + " type: " + optionValue.getClass().getSimpleName() + ". Expected was " + OptionValueSchedule.class.getSimpleName() + " or " + OptionValueEmpty.class).toString());
                }
                stationScheduleDateTime = null;
            }
            return stationScheduleDateTime;
        }
        ProductOption<?> productOption = productOptions.get("A-ZEITHST");
        if (productOption != null) {
            if (!(productOption instanceof OptionStationSchedule)) {
                throw new IllegalStateException(("Unexpected " + ProductOption.class.getSimpleName() + " type " + productOption.getClass().getSimpleName() + " of product option with ID \"A-ZEITHST\". Expected was " + OptionStationSchedule.class.getSimpleName()).toString());
            }
            return (StationScheduleDateTime) productOption.getValue();
        }
        return null;
    }

    /**
     * Adapts a Kotlin Function1 to the MaybeSource that flatMapMaybe expects, by casting the
     * function's result.
     */
    private static final MaybeSource toMaybe(kotlin.jvm.functions.Function1 function, Object obj) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        return (MaybeSource) function.invoke(obj);
    }

    /**
     * Only the form item's id is passed on; the item's other fields never reach the repository.
     */
    public final void saveOption(FormItem option) {
        Intrinsics.checkNotNullParameter(option, "option");
        this.orderDraftRepository.setOption(option.getId());
    }

    public final Observable<Resource<DraftOrder>> observeDraft() {
        return this.orderDraftRepository.getResultStream();
    }

    @Override
    protected void onCleared() {
        // The observe methods return streams this model does not subscribe to, so each subscriber
        // must dispose its own subscription.
        this.disposables.clear();
    }

    public final Observable<TripInfo> getTrip() {
        return this.trip;
    }

    /**
     * combineLatest emits nothing until both the draft result and the trip have emitted at least
     * once. After that it rebuilds the header on each new value from either stream.
     */
    public final Observable<ConfirmationHeader> observeHeader() {
        Observable observable = observeDraft();
        Observable tripStream = observeTrip();
        Observable combined = Observable.combineLatest(observable, tripStream, new BiFunction() {
            @Override // io.reactivex.functions.BiFunction
            public final Object apply(Object t1, Object t2) {
                Intrinsics.checkParameterIsNotNull(t1, "t1");
                Intrinsics.checkParameterIsNotNull(t2, "t2");
                TripInfo tripInfo = (TripInfo) t2;
                Resource resource = (Resource) t1;
                DraftOrder draftOrder = (DraftOrder) resource.getValue();
                Product matchingProduct = draftOrder != null ? draftOrder.getMatchingProduct() : null;
                DraftOrder selectionDraft = (DraftOrder) resource.getValue();
                Map<String, OptionValue> selectionMap = selectionDraft != null ? selectionDraft.getSelectionMap() : null;
                if (selectionMap == null) {
                    selectionMap = MapsKt.emptyMap();
                }
                Sequence allOptions = matchingProduct != null ? matchingProduct.getAllOptions() : null;
                Map linkedHashMap = null;
                if (allOptions != null) {
                    // Options are indexed by id. If two options share an id, the later one in the
                    // sequence replaces the earlier one.
                    linkedHashMap = new LinkedHashMap();
                    Iterator it = allOptions.iterator();
                    while (it.hasNext()) {
                        Object next = it.next();
                        linkedHashMap.put(((ProductOption) next).getId(), next);
                    }
                }
                if (linkedHashMap == null) {
                    linkedHashMap = MapsKt.emptyMap();
                }
                StationScheduleDateTime stationSchedule = OrderConfirmationViewModel.this.findScheduleTime(selectionMap, linkedHashMap);
                LocalDateTime preorderDate = OrderConfirmationViewModel.this.findPreorderTime(selectionMap, linkedHashMap);
                // When both dates are set, the product id and both values are sent to Crashlytics
                // as a non-fatal report, and the header is still built.
                if (stationSchedule != null && preorderDate != null) {
                    FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
                    DraftOrder draftForLog = (DraftOrder) resource.getValue();
                    crashlytics.log("Selected product: " + (draftForLog != null ? draftForLog.getSelectedProductId() : null));
                    crashlytics.log("Schedule: " + stationSchedule);
                    crashlytics.log("Preorder: " + preorderDate);
                    crashlytics.recordException(new IllegalStateException("Schedule and pre order set!?"));
                }
                // the schedule's date wins over the preorder date
                LocalDateTime date;
                // Example: a schedule whose date is null, plus a pre-order of 10:00, gives 10:00.
                // A schedule dated 09:30 gives 09:30 whatever the pre-order holds.
                if (stationSchedule == null || (date = stationSchedule.getDate()) == null) {
                    date = preorderDate;
                }
                // The trip's waiting time goes into the product info only when no date was found;
                // when a date exists, the waiting time is passed as null.
                boolean hasDate = date != null;
                String title;
                if (matchingProduct == null || (title = matchingProduct.getTitle()) == null) {
                    title = "";
                }
                Object infoItem = null;
                String infoTitle = null;
                if (matchingProduct != null) {
                    List<ProductInfo> additionalInfo = matchingProduct.getAdditionalInfo();
                    Object item = infoItem;
                    if (additionalInfo != null) {
                        // Takes the second entry (index 1) of the additional info list. With fewer
                        // than two entries, infoTitle stays null.
                        infoItem = CollectionsKt.getOrNull(additionalInfo, 1);
                        item = infoItem;
                    }
                    ProductInfo nextPickupItem = (ProductInfo) item;
                    if (nextPickupItem != null) {
                        infoTitle = nextPickupItem.getTitle();
                    }
                }
                String logoImageUrl;
                if (matchingProduct == null || (logoImageUrl = matchingProduct.getIcon()) == null) {
                    logoImageUrl = "";
                }
                // With no matching product, title and logo are empty strings and infoTitle is
                // null, so a header is still emitted.
                return new ConfirmationHeader(tripInfo, new OrderProductInfo(title, infoTitle, logoImageUrl, hasDate ? null : tripInfo.getWaitingTime(), date));
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(combined, "Observable.combineLatest…ombineFunction(t1, t2) })");
        return combined;
    }

    public final void selectOption(FormItem option) {
        Intrinsics.checkNotNullParameter(option, "option");
        this.optionSubject.accept(option);
    }

    /**
     * withLatestFrom drops relay items that arrive before the result stream has emitted once. A
     * lookup that finds no option completes empty inside flatMapMaybe, so an unknown id emits
     * nothing and raises no error.
     */
    public final Observable<Pair<ProductOption<?>, OptionValue>> observeSelectedOption() {
        Observable observable = ObservablesKt.withLatestFrom(this.optionSubject, this.orderDraftRepository.getResultStream());
        final ProductOptionLookup productOptionLookup = ProductOptionLookup.INSTANCE;
        Observable<Pair<ProductOption<?>, OptionValue>> selected = observable.flatMapMaybe(obj -> toMaybe(productOptionLookup, obj));
        Intrinsics.checkNotNullExpressionValue(selected, "flatMapMaybe(...)");
        return selected;
    }

    public final Observable<Resource<List<FormItem>>> observeOptionList() {
        // Flattens the matching product's options into form items, regular options first and then
        // advanced options, each in list order. An OptionMore expands into fields for all of its
        // nested options, and each of them receives the whole selection map. Any other option
        // gives at most one field, built from its own current value, and a null field is dropped.
        // With no matching product the result is an empty list.
        final class OptionListMapper extends kotlin.jvm.internal.Lambda<List<? extends FormItem>>
                implements kotlin.jvm.functions.Function1<DraftOrder, List<? extends FormItem>> {
            @Override
            @org.jetbrains.annotations.Nullable
            public final List<FormItem> invoke(DraftOrder draft) {
                Intrinsics.checkNotNullParameter(draft, "draft");
                Map<String, OptionValue> selectionMap = draft.getSelectionMap();
                Product matchingProduct = draft.getMatchingProduct();
                List list;
                if (matchingProduct != null) {
                    Iterable options = (Iterable) CollectionsKt.plus((Collection) matchingProduct.getOptions(), (Iterable) matchingProduct.getAdvancedOptions());
                    list = new ArrayList<>();
                    for (ProductOption option : (Iterable<ProductOption>) options) {
                        List fields;
                        if (option instanceof OptionMore) {
                            fields = optionMapper.createFields(CollectionsKt.asSequence((Iterable) ((OptionMore) option).getMoreOptions()), selectionMap);
                        } else {
                            OptionValue optionValue = selectionMap.get(option.getId());
                            fields = CollectionsKt.listOfNotNull(optionMapper.createField(option, optionValue));
                        }
                        CollectionsKt.addAll(list, (Iterable) fields);
                    }
                } else {
                    list = CollectionsKt.emptyList();
                }
                return list;
            }

            OptionListMapper() {
                super(1);
            }
        }
        // OptionListMapper is applied to the DraftOrder inside each Resource from observeDraft.
        return (Observable) ResourceExtensionsKt.mapResourceData(observeDraft(), new OptionListMapper());
    }

    public final Observable<ColorScheme> observeNotices() {
        return this.orderDraftRepository.getPriceStream();
    }

    public final Observable<TripInfo> observeTrip() {
        return this.orderDraftRepository.getTripInfoStream();
    }

    /**
     * A null value is forwarded unchanged to updateOption.
     */
    public final void setOptionValue(String key, @org.jetbrains.annotations.Nullable OptionValue value) {
        Intrinsics.checkNotNullParameter(key, "key");
        this.orderDraftRepository.updateOption(key, value);
    }
}
