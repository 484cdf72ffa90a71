package eu.syrelio.features.maps;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.jakewharton.rxrelay2.BehaviorRelay;

import eu.syrelio.common.extensions.DisposableDelegate;
import eu.syrelio.common.extensions.DisposableDelegatesKt;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import org.jetbrains.annotations.Nullable;

/**
 * Tracks LocationEnabledSource fragments in the activity.
 * Monitors fragment lifecycle and emits state changes.
 *
 * <p>Provides reactive streams for:
 * - Location enabled state of the tracked fragments
 * - GPS enabled state of the tracked fragments
 * </p>
 *
 * @see LocationEnabledSource
 * @see MapsActivity
 */
public final class FragmentVisibilityTracker extends FragmentManager.FragmentLifecycleCallbacks {

    // Property metadata for the delegated disposable
    static final KProperty<?>[] delegatedProperties = {Reflection.mutableProperty1(new MutablePropertyReference1Impl(FragmentVisibilityTracker.class, "disposable",
            "getDisposable()Lio/reactivex/disposables/Disposable;", 0))};

    @Nullable
    private LocationEnabledSource trackedFragment;
    private BehaviorRelay<Boolean> stateRelay;
    private BehaviorRelay<Boolean> pendingRelay;
    private Boolean lastCombinedState = Boolean.TRUE;
    /**
     * Holds the subscription to the single fragment tracked through the lifecycle callbacks;
     * replacing it goes through setDisposable.
     */
    private final DisposableDelegate disposableDelegate;

    /**
     * Constructor.
     * Sets up reactive streams for fragment state tracking.
     *
     * @param activity maps activity to track fragments in
     */
    public FragmentVisibilityTracker(MapsActivity activity) {
        super();
        Intrinsics.checkNotNullParameter(activity, "activity");

        // Initialize state relay (true by default)
        BehaviorRelay<Boolean> state = BehaviorRelay.createDefault(Boolean.TRUE);
        Intrinsics.checkNotNullExpressionValue(state, "createDefault(...)");
        this.stateRelay = state;

        // Initialize pending relay (true by default)
        BehaviorRelay<Boolean> pending = BehaviorRelay.createDefault(Boolean.TRUE);
        Intrinsics.checkNotNullExpressionValue(pending, "createDefault(...)");
        this.pendingRelay = pending;

        // Track fragments of type LocationEnabledSource
        FragmentTypeTracker fragmentTypeTracker = new FragmentTypeTracker<>(LocationEnabledSource.class);
        // The true flag also reports fragments nested in child fragment managers.
        activity.getSupportFragmentManager().registerFragmentLifecycleCallbacks(fragmentTypeTracker, true);

        // Combine location enabled states of all tracked fragments
        Observable<List<LocationEnabledSource>> fragments = fragmentTypeTracker.getFragments();
        FragmentVisibilityMapper fragmentVisibilityMapper = new FragmentVisibilityMapper();
        Observable<List<Observable<Boolean>>> observableMap = fragments.map(new FunctionAdapter(fragmentVisibilityMapper));
        AllVisibleCombiner allVisibleCombiner = new AllVisibleCombiner();
        // switchMap drops the combined stream of the previous fragment list whenever the list
        // changes, so removed fragments stop contributing. With no fragment left the state is
        // true again, as at the start.
        Observable<Object> observableSwitchMap = observableMap.switchMap(list -> list.isEmpty() ? Observable.just(Boolean.TRUE) : allVisibleCombiner.invoke(list));
        Intrinsics.checkNotNullExpressionValue(observableSwitchMap, "switchMap(...)");

        Observable<Object> stateChanges = observableSwitchMap.distinctUntilChanged();
        final class StateForwarder extends Lambda implements Function1 {
            public final void emit(Boolean b) {
                FragmentVisibilityTracker.this.lastCombinedState = b;
                FragmentVisibilityTracker.this.getStateRelay().accept(b);
            }

            @Override
            public Object invoke(Object o) {
                emit((Boolean) o);
                return Unit.INSTANCE;
            }

            StateForwarder() {
                super(1);
            }
        }
        Function1 stateForwarder = new StateForwarder();
        // This subscription is never disposed and lives as long as the fragment tracker emits.
        stateChanges.subscribe(o -> dispatchVisible(stateForwarder, o));

        // Combine GPS enabled states of all tracked fragments
        Observable<List<LocationEnabledSource>> fragments2 = fragmentTypeTracker.getFragments();
        FragmentContentMapper fragmentContentMapper = new FragmentContentMapper();
        Observable<List<Observable<Boolean>>> observableMap2 = fragments2.map(new FunctionAdapter(fragmentContentMapper));
        AllContentVisibleCombiner allContentVisibleCombiner = new AllContentVisibleCombiner();
        Observable<Object> observableSwitchMap2 = observableMap2.switchMap(new FunctionAdapter(allContentVisibleCombiner));
        Intrinsics.checkNotNullExpressionValue(observableSwitchMap2, "switchMap(...)");

        Observable<Object> contentChanges = observableSwitchMap2.distinctUntilChanged();
        final class ContentForwarder extends Lambda implements Function1 {
            public final void emit(Boolean b) {
                FragmentVisibilityTracker.this.getPendingRelay().accept(b);
            }

            @Override
            public Object invoke(Object o) {
                emit((Boolean) o);
                return Unit.INSTANCE;
            }

            ContentForwarder() {
                super(1);
            }
        }
        Function1 contentForwarder = new ContentForwarder();
        // This subscription feeds the pending relay from the combined GPS states and is never
        // disposed.
        contentChanges.subscribe(o -> dispatchHidden(contentForwarder, o));

        // Create disposable delegate
        this.disposableDelegate = DisposableDelegatesKt.create();
    }

    private static final void dispatchVisible(Function1 function, Object value) {
        function.invoke(value);
    }

    private static final void dispatchHidden(Function1 function, Object value) {
        function.invoke(value);
    }

    private static final void dispatchFragmentVisible(Function1 function, Object value) {
        function.invoke(value);
    }

    private final Disposable getDisposable() {
        return this.disposableDelegate.getValue(this, delegatedProperties[0]);
    }

    private final void setDisposable(Disposable disposable) {
        this.disposableDelegate.setValue(this, delegatedProperties[0], disposable);
    }

    /**
     * Starts tracking a LocationEnabledSource fragment.
     * Subscribes to the fragment's location enabled state changes.
     *
     * @param fm the fragment manager
     * @param f the fragment
     * @throws NullPointerException if fm or f is null
     */
    @Override
    public void onFragmentStarted(FragmentManager fm, Fragment f) {
        Intrinsics.checkNotNullParameter(fm, "fm");
        Intrinsics.checkNotNullParameter(f, "f");

        if (f instanceof LocationEnabledSource) {
            // Only the most recently reported fragment is tracked; a second one replaces the
            // reference.
            this.trackedFragment = (LocationEnabledSource) f;
            Observable<Boolean> observeLocationEnabled = this.trackedFragment.observeLocationEnabled();
            final class FragmentForwarder extends Lambda implements Function1 {
                public final void emit(Boolean b) {
                    FragmentVisibilityTracker.this.getStateRelay().accept(b);
                }

                @Override
                public Object invoke(Object o) {
                    emit((Boolean) o);
                    return Unit.INSTANCE;
                }

                FragmentForwarder() {
                    super(1);
                }
            }
            Function1 forwarder = new FragmentForwarder();
            // This stream writes into the same state relay as the combined stream, so whichever
            // emits last wins.
            Disposable disposableSubscribe = observeLocationEnabled.subscribe(o -> dispatchFragmentVisible(forwarder, o));
            Intrinsics.checkNotNullExpressionValue(disposableSubscribe, "subscribe(...)");
            setDisposable(disposableSubscribe);
        }
    }

    /**
     * Stops tracking the fragment.
     * Restores the latest combined state when the tracked fragment goes away.
     *
     * @param fm the fragment manager
     * @param f the fragment
     * @throws NullPointerException if fm or f is null
     */
    @Override
    public void onFragmentStopped(FragmentManager fm, Fragment f) {
        Intrinsics.checkNotNullParameter(fm, "fm");
        Intrinsics.checkNotNullParameter(f, "f");

        // Only the currently tracked fragment resets the state; other fragments leaving change
        // nothing here.
        if (Intrinsics.areEqual(f, this.trackedFragment)) {
            this.trackedFragment = null;
            // Disposing before the reset keeps a late emission from the departed fragment from
            // overwriting the state written next.
            getDisposable().dispose();
            // Restore the latest combined state when the tracked fragment goes away
            this.stateRelay.accept(this.lastCombinedState);
        }
    }

    /**
     * Gets the pending relay for the GPS enabled state.
     *
     * @return relay that emits the GPS enabled state
     */
    public final BehaviorRelay<Boolean> getPendingRelay() {
        return this.pendingRelay;
    }

    /**
     * Gets the state relay for the location enabled state.
     *
     * @return relay that emits the location enabled state
     */
    public final BehaviorRelay<Boolean> getStateRelay() {
        return this.stateRelay;
    }
}
