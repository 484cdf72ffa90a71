/*
 * Compound picker with a wheel of 30 dates starting today and a wheel of station schedules loaded
 * for the chosen date. Choosing a date, or changing start or destination once a date is set, calls
 * loadTimes. loadTimes asks ApiService for the schedules matching productId, addressType, start
 * and destination, keeps those before lastDate, fills the time wheel on the main thread and
 * restores the previous selection where it can. The listener receives the chosen schedule, or null
 * when there is none. setApiService and a non-empty productId must be set before a non-empty start
 * and a date trigger a load.
 */
package eu.syrelio.features.maps.order.mandatory;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.view.ViewGroupKt;

import app.binding.NumberPickerBinding;

import eu.syrelio.api.model.order.Address;
import eu.syrelio.api.model.order.AddressType;
import eu.syrelio.api.model.order.StationScheduleDateTime;
import eu.syrelio.common.extensions.DisposableDelegate;
import eu.syrelio.common.extensions.DisposableDelegatesKt;

import kotlin.reflect.KProperty;

import kotlin.sequences.SequencesKt;

import org.jetbrains.annotations.Nullable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import theme.ColorScheme;

import app.res.AttrResources;

import api.ApiService;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

public final class SchedulePickerView extends LinearLayout {

    /**
     * Inflated into this view; it holds both pickers, the progress bar and valueText, which is
     * shown when no schedules exist.
     */
    private final NumberPickerBinding binding;

    @Nullable
    private Function1<? super StationScheduleDateTime, Unit> listener;

    private LocalDateTime initialTime;

    private int pickerStep;

    private Address start;
    private Address destination;
    private String productId;
    private String productLabel;
    private AddressType addressType;

    /**
     * LocalDate.MIN marks that no date has been chosen yet; reloadTimes and applyDate test for it.
     */
    private LocalDate currentDate;

    public ApiService apiService;
    private ColorScheme colors;

    @Nullable
    private StationScheduleDateTime selectedSchedule;

    /**
     * Holds the subscription of the latest schedule request; it is read and written through the
     * property entry in delegates.
     */
    private final DisposableDelegate loadTimeDelegate = DisposableDelegatesKt.create();

    /**
     * Exclusive end of the date window, one day after the last wheel date: with wheel dates at
     * days 0 to 29 counted from today, lastDate is day 30.
     */
    private final LocalDate lastDate;

    /**
     * Date wheel over the 30 dates, labelled through DateLabelFormatter; ClearValueAction is its
     * clear action.
     */
    private final NumberPickerController<LocalDate> dateWheel;
    /**
     * Time wheel over the loaded schedules, labelled with a short localized time plus any
     * additional info; ClearTimeAction is its clear action.
     */
    private final NumberPickerController<StationScheduleDateTime> timeWheel;

    public SchedulePickerView(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs, AttrResources.schedulePickerViewStyle);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        binding = NumberPickerBinding.inflate(inflater, this);

        productLabel = "";
        initialTime = LocalDateTime.now();
        pickerStep = 1;

        colors = ColorScheme.initial();

        productId = "";
        addressType = AddressType.START;

        start = Address.Companion.getEmpty();
        destination = Address.Companion.getEmpty();

        // Starting at the sentinel lets the first setCurrentDate or applyDate count as a change
        // and start a load.
        currentDate = LocalDate.MIN;

        // These dates are captured once, so the relative labels stay tied to the day the view was
        // built.
        final LocalDate current = LocalDate.now();
        final LocalDate tomorrow = current.plusDays(1L);
        final LocalDate dayAfterTomorrow = tomorrow.plusDays(1L);

        // Converts 16 dp to pixels; e.g. density 2.0 gives 32 px of left and right padding.
        int padding = (int) (context.getResources().getDisplayMetrics().density * 16);
        // Pads only the TextView children of both wheels and keeps their own top and bottom
        // padding.
        for (Iterator iterator = SequencesKt.filter(SequencesKt.plus(ViewGroupKt.getChildren(binding.firstPicker), ViewGroupKt.getChildren(binding.secondPicker)), TextViewPredicate.INSTANCE).iterator(); iterator.hasNext(); ) {
            View view = (View) iterator.next();
            view.setPadding(padding, view.getPaddingTop(), padding, view.getPaddingBottom());
        }

        dateWheel = new NumberPickerController<>(
                binding.firstPicker,
                new ClearValueAction(this),
                new DateLabelFormatter(current, context, tomorrow, dayAfterTomorrow)
        );
        // Wrapping is off, so the wheel stops at its first and last entry instead of cycling from
        // the 30th date back to today.
        dateWheel.getPicker().setWrapSelectorWheel(false);

        DateTimeFormatter formatter = DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT);
        timeWheel = new NumberPickerController<>(
                binding.secondPicker,
                new ClearTimeAction(this),
                new ScheduleLabelFormatter(formatter)
        );
        timeWheel.getPicker().setWrapSelectorWheel(false);

        // Turning the date wheel goes through setCurrentDate, which ignores the same date and
        // otherwise moves the wheel and reloads times.
        dateWheel.setOnItemSelectedListener(new Function1<LocalDate, Unit>() {
            public final void onDateSelected(final LocalDate date) {
                Intrinsics.checkNotNullParameter(date, "date");
                SchedulePickerView.this.setCurrentDate(date);
            }

            @Override
            public Unit invoke(final LocalDate date) {
                onDateSelected(date);
                return Unit.INSTANCE;
            }
        });

        // A chosen schedule is stored and passed to the listener. When it lies on another day than
        // currentDate, the date wheel moves to that day and a load for it starts.
        timeWheel.setOnItemSelectedListener(new Function1<StationScheduleDateTime, Unit>() {
            public final void onScheduleSelected(final StationScheduleDateTime selectedSchedule) {
                Intrinsics.checkNotNullParameter(selectedSchedule, "selectedSchedule");
                SchedulePickerView.this.setSelectedSchedule(selectedSchedule);

                Function1<StationScheduleDateTime, Unit> callback = SchedulePickerView.this.getListener();
                if (callback != null) {
                    callback.invoke(selectedSchedule);
                }

                // The filter in loadTimes only drops schedules from lastDate on, so the loaded
                // list can hold schedules of other days, and picking one switches currentDate to
                // its day.
                final LocalDate date = selectedSchedule.getDate().toLocalDate();
                if (!Intrinsics.areEqual(date, SchedulePickerView.this.getCurrentDate())) {
                    SchedulePickerView.this.setCurrentDate(date);
                }
            }

            @Override
            public Unit invoke(final StationScheduleDateTime selectedSchedule) {
                onScheduleSelected(selectedSchedule);
                return Unit.INSTANCE;
            }
        });

        // Today and the next 29 days, each produced by NextDayMapper from the one before.
        List<LocalDate> scheduleDays = SequencesKt.toList(SequencesKt.take(SequencesKt.generateSequence(LocalDate.now(), NextDayMapper.INSTANCE), 30));
        dateWheel.setItems(scheduleDays);
        final LocalDate last = CollectionsKt.last(scheduleDays);

        // Adds one day to the last wheel date to make the exclusive bound that ScheduleFilter
        // compares against.
        lastDate = last.plusDays(Integer.valueOf(1).longValue());
    }

    /**
     * This and the other static accessors let ClearValueAction, ClearTimeAction and the local
     * classes inside loadTimes reach private members.
     */
    public static final void clearValueOf(SchedulePickerView schedulePickerView) {
        schedulePickerView.clearValue();
    }

    public static final NumberPickerBinding bindingOf(SchedulePickerView view) {
        return view.binding;
    }

    public static final NumberPickerController timeWheelOf(SchedulePickerView view) {
        return view.timeWheel;
    }

    /**
     * Reads through loadTimeDelegate using the property entry at delegates[0].
     */
    private final Disposable getLoadTimeDisposable() {
        return loadTimeDelegate.getValue(this, delegates[0]);
    }

    public static final LocalDate lastDateOf(SchedulePickerView view) {
        return view.lastDate;
    }

    /**
     * Only informs the listener with null; the wheels and selectedSchedule are left as they are.
     */
    private final void clearValue() {
        Function1<? super StationScheduleDateTime, Unit> callback = this.listener;
        if (callback != null) {
            callback.invoke(null);
        }
    }

    /**
     * Property metadata for loadTimeDisposable, passed to loadTimeDelegate on every get and set.
     */
    static final KProperty<Object>[] delegates = new KProperty[]{
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(SchedulePickerView.class, "loadTimeDisposable", "getLoadTimeDisposable()Lio/reactivex/disposables/Disposable;", 0))
    };

    /**
     * Does nothing while start is the empty address. Otherwise it requires a non-empty productId
     * and subscribes to the schedule request, showing the progress bar while it loads. The
     * filtered list, or an empty one on error, then goes to TimesLoadedListener.
     */
    private final void loadTimes(LocalDate date) {

        LocalDate loadDate = date;

        if (!Intrinsics.areEqual(start, Address.Companion.getEmpty())) {
            // Throws IllegalArgumentException when productId is empty, so setProductId must come
            // before a non-empty start and a date.
            if(!(!(productId.length() == Integer.valueOf(0)))) {
                throw new IllegalArgumentException("Failed requirement.".toString());
            }
            // TimesLoadedListener also uses loadDate to find the nearest item of the requested
            // day.
            Single times = getApiService().getStationSchedules(productId, addressType, start, destination, loadDate);

            // Runs when the request is subscribed: it shows the spinner and hides the time wheel
            // with INVISIBLE, so the wheel keeps its space in the layout.
            final class LoadingStarted extends Lambda <Unit> implements Function1<Disposable, Unit> {
                public final void showLoading(Disposable disposable) {
                    SchedulePickerView.bindingOf(SchedulePickerView.this).progressBar.setVisibility(View.VISIBLE);
                    SchedulePickerView.bindingOf(SchedulePickerView.this).secondPicker.setVisibility(View.INVISIBLE);
                }

                @Override
                public Unit invoke(Disposable disposable) {
                    showLoading(disposable);
                    return Unit.INSTANCE;
                }

                LoadingStarted() {
                    super(1);
                }
            }

            Function1 showProgress = new LoadingStarted();

            // Keeps the schedules whose day is before lastDate, in their original order, and gives
            // an empty list for empty input. With lastDate thirty days away, a schedule on day 30
            // is dropped and one on day 29 is kept.
            final class ScheduleFilter extends Lambda<List<StationScheduleDateTime>> implements Function1<List<StationScheduleDateTime>, List<StationScheduleDateTime>> {
                @Override
                public final List<StationScheduleDateTime> invoke(List<StationScheduleDateTime> schedules) {
                    Intrinsics.checkNotNullParameter(schedules, "schedules");
                    Iterable scheduleItems = (Iterable) schedules;
                    SchedulePickerView view = SchedulePickerView.this;

                    Collection filtered = (Collection) (new ArrayList());
                    Iterator iterator = scheduleItems.iterator();

                    while (true) {
                        Object element;
                        // The inner loop skips elements on or after lastDate, and the outer loop
                        // adds the element that passed.
                        do {
                            if (!iterator.hasNext()) {
                                return (List) filtered;
                            }

                            element = iterator.next();
                        } while (!((StationScheduleDateTime) element).getDate().toLocalDate().isBefore(SchedulePickerView.lastDateOf(view)));

                        filtered.add(element);
                    }
                }

                ScheduleFilter() {
                    super(1);
                }
            }

            Function1 filterSchedules = new ScheduleFilter();

            // observeOn comes before map, so the filter and both subscribe callbacks run on the
            // Android main thread, where the views may be touched.
            Single filtered = times.doOnSubscribe((Consumer) (v) -> invokeOnNext((Function1) showProgress, v)).observeOn(AndroidSchedulers.mainThread()).map((v) -> invokeMap(filterSchedules, v));

            // Applies a loaded list to the UI. An empty list shows valueText, hides the time wheel
            // and sends null to the listener. Otherwise it fills the time wheel, moves to the
            // remembered schedule or the first item, and reports the wheel's selected item.
            final class TimesLoadedListener extends Lambda <Unit> implements Function1<List<StationScheduleDateTime>, Unit> {
                public final void onTimesLoaded(List<StationScheduleDateTime> times) {
                    boolean empty = times.isEmpty();

                    View valueText = SchedulePickerView.bindingOf(SchedulePickerView.this).valueText;
                    Intrinsics.checkNotNullExpressionValue(valueText, "timesEmpty");
                    valueText.setVisibility(empty ? View.VISIBLE : View.GONE);

                    View timePicker = SchedulePickerView.bindingOf(SchedulePickerView.this).secondPicker;
                    Intrinsics.checkNotNullExpressionValue(timePicker, "timePicker");
                    timePicker.setVisibility(empty ? View.INVISIBLE : View.VISIBLE);

                    View progressTimes = SchedulePickerView.bindingOf(SchedulePickerView.this).progressBar;
                    Intrinsics.checkNotNullExpressionValue(progressTimes, "progressTimes");
                    // The progress bar is hidden for both empty and filled results.
                    progressTimes.setVisibility(View.GONE);

                    if (empty) {
                        Function1 callback = SchedulePickerView.this.getListener();
                        if (callback != null) {
                            callback.invoke(null);
                        }
                    } else {
                        final Iterable scheduleItems = (Iterable) times;
                        final SchedulePickerView view = SchedulePickerView.this;

                        int matchIndex;

                        final Iterator iterator = scheduleItems.iterator();
                        int wheelIndex = 0;

                        // Finds the first index whose id equals the remembered schedule's id, or
                        // -1; e.g. with ids A, B, C and B remembered, the index is 1.
                        while (true) {
                            if (!iterator.hasNext()) {
                                matchIndex = -1;
                                break;
                            }

                            Object element = iterator.next();
                            if (Intrinsics.areEqual(((StationScheduleDateTime) element).getId(), (view.getSelectedSchedule() != null ? view.getSelectedSchedule().getId() : null))) {
                                matchIndex = wheelIndex;
                                break;
                            }

                            ++wheelIndex;
                        }

                        int position = -1;
                        // A match at index 0 and no match at all (-1) both select the first item.
                        if (matchIndex > 0) {
                            // Looks back from the match (included) for the nearest item on the
                            // loaded date and offsets by it, e.g. match at 5 and the nearest item
                            // of loadDate at 3 gives wheel value 3.
                            Iterable precedingTimes = CollectionsKt.asReversed(CollectionsKt.take((Iterable) times, matchIndex + Integer.valueOf(1)));
                            LocalDate date = loadDate;

                            int index = 0;

                            for (Object item : precedingTimes) {
                                if (Intrinsics.areEqual(((StationScheduleDateTime) item).getDate().toLocalDate(), date)) {
                                    position = index;
                                    break;
                                }

                                ++index;
                            }

                            wheelIndex = matchIndex - position;
                        } else {
                            wheelIndex = 0;
                        }

                        // The items are set before setValue, so the index refers to the new list.
                        SchedulePickerView.timeWheelOf(view).setItems(times);
                        SchedulePickerView.timeWheelOf(view).getPicker().setValue(wheelIndex);
                        // The listener is told directly here; selectedSchedule changes only
                        // through the time wheel's item listener.
                        Function1 callback2 = view.getListener();
                        if (callback2 != null) {
                            callback2.invoke(SchedulePickerView.timeWheelOf(view).getSelectedItem());
                        }
                    }

                }

                @Override
                public Unit invoke(List<StationScheduleDateTime> times) {
                    onTimesLoaded(times);
                    return Unit.INSTANCE;
                }

                TimesLoadedListener() {
                    super(1);
                }
            }

            Function1 handleTimes = new TimesLoadedListener();

            // Errors are logged and then handled like an empty result, so the progress bar is
            // hidden and the listener is told there is no selection after a failed load.
            Disposable schedulePickerViewDisposable = filtered.subscribe((Consumer) (v) -> invokeOnSuccess((Function1) handleTimes, v), (Consumer) (v) -> {
                invokeOnError((Function1) (ErrorLogger.INSTANCE), v);
                invokeOnSuccess((Function1) handleTimes, new ArrayList<StationScheduleDateTime>());
            });
            Intrinsics.checkNotNullExpressionValue(schedulePickerViewDisposable, "subscribe(...)");
            // Stored through loadTimeDelegate, so the view holds the subscription of its latest
            // request.
            setLoadTimeDisposable(schedulePickerViewDisposable);

        }
    }
    /**
     * These helpers bridge the Kotlin function objects to the RxJava Consumer and Function
     * interfaces; invokeMap casts its result to List.
     */
    private static final void invokeOnNext(Function1 function, Object value) { Intrinsics.checkNotNullParameter(function, "$tmp0"); function.invoke(value); }
    private static final List invokeMap(Function1 function, Object value) { Intrinsics.checkNotNullParameter(function, "$tmp0"); return (List)function.invoke(value); }
    private static final void invokeOnSuccess(Function1 function, Object value) { Intrinsics.checkNotNullParameter(function, "$tmp0"); function.invoke(value); }
    private static final void invokeOnError(Function1 function, Object value) { Intrinsics.checkNotNullParameter(function, "$tmp0"); function.invoke(value); }

    /**
     * Skips loading while no date is set, so changing start or destination early only stores the
     * value.
     */
    private final void reloadTimes() {
        final LocalDate date = currentDate;
        if (Intrinsics.areEqual(date, LocalDate.MIN)) {
            return;
        }

        loadTimes(date);
    }

    /**
     * Writes through loadTimeDelegate using the same property entry as getLoadTimeDisposable.
     */
    private final void setLoadTimeDisposable(Disposable disposable) {
        loadTimeDelegate.setValue(this, delegates[0], disposable);
    }

    public final AddressType getAddressType() {
        return addressType;
    }

    /**
     * Must be assigned through setApiService before any load; an unset field is reported through
     * Intrinsics.throwUninitializedPropertyAccessException.
     */
    public final ApiService getApiService() {
        ApiService service = apiService;
        if (service == null) {
            Intrinsics.throwUninitializedPropertyAccessException("apiService");
        }
        return service;
    }

    public final LocalDate getCurrentDate() {
        return this.currentDate;
    }

    public final Address getDestination() {
        return this.destination;
    }

    @Nullable
    public final Function1<StationScheduleDateTime, Unit> getListener() {
        return (Function1<StationScheduleDateTime, Unit>) this.listener;
    }

    public final String getProductId() {
        return this.productId;
    }

    @Nullable
    public final StationScheduleDateTime getSelectedSchedule() {
        return this.selectedSchedule;
    }

    public final Address getStart() {
        return this.start;
    }

    public final void setColors(ColorScheme colors) {
        Intrinsics.checkNotNullParameter(colors, "colors");
        this.colors = colors;
    }

    /**
     * A given date is applied. A null date falls back to today only when no date has been chosen
     * yet, and otherwise keeps the current date.
     */
    public final void applyDate(@Nullable LocalDate date) {
        if (date != null) {
            setCurrentDate(date);
        } else if (Intrinsics.areEqual(currentDate, LocalDate.MIN)) {
            LocalDate now = LocalDate.now();
            Intrinsics.checkNotNullExpressionValue(now, "now(...)");
            setCurrentDate(now);
        }

    }

    public final void setAddressType(AddressType addressType) {
        Intrinsics.checkNotNullParameter(addressType, "<set-?>");
        this.addressType = addressType;
    }

    public final void setApiService(ApiService apiService) {
        Intrinsics.checkNotNullParameter(apiService, "<set-?>");
        this.apiService = apiService;
    }

    /**
     * Equal dates are ignored, so selecting the same day again does not start another load. A new
     * date moves the date wheel and loads its times.
     */
    public final void setCurrentDate(LocalDate value) {
        Intrinsics.checkNotNullParameter(value, "value");
        if (!Intrinsics.areEqual(currentDate, value)) {
            currentDate = value;
            dateWheel.selectItem(value);
            loadTimes(value);
        }
    }

    /**
     * Reloads only on a real change, and only once a date is set.
     */
    public final void setDestination(Address value) {
        Intrinsics.checkNotNullParameter(value, "value");
        if (!Intrinsics.areEqual(destination, value)) {
            destination = value;
            reloadTimes();
        }
    }

    public final void setListener(@Nullable Function1<? super StationScheduleDateTime, Unit> callback) {
        listener = callback;
    }

    public final void setProductId(String productId) {
        Intrinsics.checkNotNullParameter(productId, "<set-?>");
        this.productId = productId;
    }

    /**
     * Stores the value without a reload or a listener call.
     */
    public final void setSelectedSchedule(@Nullable StationScheduleDateTime selectedSchedule) {
        this.selectedSchedule = selectedSchedule;
    }

    /**
     * Setting the empty address stores it, but loadTimes then requests nothing until a real start
     * is set.
     */
    public final void setStart(Address value) {
        Intrinsics.checkNotNullParameter(value, "value");
        if (!Intrinsics.areEqual(start, value)) {
            start = value;
            reloadTimes();
        }
    }
}
