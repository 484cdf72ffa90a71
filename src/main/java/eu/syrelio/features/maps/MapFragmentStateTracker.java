/*
 * Derives a single sheet visibility from the started MapBaseFragment instances and publishes it. A
 * fragment joins a set when it starts and leaves when it stops. After each lifecycle event the
 * highest visibility mode in the set is computed. That value is pushed to a BehaviorRelay only
 * when it differs from the last one, so subscribers get the latest value at once, which is HIDDEN
 * before any fragment starts.
 */
package eu.syrelio.features.maps;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.jakewharton.rxrelay2.BehaviorRelay;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class MapFragmentStateTracker extends FragmentManager.FragmentLifecycleCallbacks {
    private final Observable<SheetVisibility> stateObservable;
    private final BehaviorRelay<SheetVisibility> stateSubject;
    /**
     * A fragment started again without stopping in between is held only once.
     */
    private final Set<MapBaseFragment> baseFragments = new HashSet<>();
    /**
     * Last published state, kept so that a repeated value is not emitted again.
     */
    private SheetVisibility currentState = SheetVisibility.HIDDEN;

    public MapFragmentStateTracker() {
        BehaviorRelay<SheetVisibility> relay = BehaviorRelay.createDefault(this.currentState);
        Intrinsics.checkNotNullExpressionValue(relay, "createDefault(...)");
        this.stateSubject = relay;
        this.stateObservable = this.stateSubject;
    }

    private final void updateState() {
        Iterable fragments = this.baseFragments;
        Collection states = new ArrayList(CollectionsKt.collectionSizeOrDefault(fragments, 10));
        Iterator it = fragments.iterator();
        while (it.hasNext()) {
            states.add(((MapBaseFragment) it.next()).getVisibilityMode());
        }
        // Takes the most visible state (a blocking step over its order screen), or null when no
        // fragment is tracked; in that case the last state is kept instead of going back to HIDDEN.
        SheetVisibility sheetVisibility = CollectionsKt.maxOrNull((Iterable<SheetVisibility>) states);
        if (sheetVisibility == null || sheetVisibility == this.currentState) {
            return;
        }
        this.stateSubject.accept(sheetVisibility);
        this.currentState = sheetVisibility;
    }

    @Override
    public void onFragmentStarted(FragmentManager fm, Fragment f) {
        Intrinsics.checkNotNullParameter(fm, "fm");
        Intrinsics.checkNotNullParameter(f, "f");
        super.onFragmentStarted(fm, f);
        if (f instanceof MapBaseFragment) {
            this.baseFragments.add((MapBaseFragment) f);
        }
        // Runs for every fragment, not only MapBaseFragment, so a change in a tracked fragment's
        // own visibility mode surfaces at the next lifecycle event of any fragment.
        updateState();
    }

    @Override
    public void onFragmentStopped(FragmentManager fm, Fragment f) {
        Intrinsics.checkNotNullParameter(fm, "fm");
        Intrinsics.checkNotNullParameter(f, "f");
        super.onFragmentStopped(fm, f);
        if (f instanceof MapBaseFragment) {
            this.baseFragments.remove(f);
        }
        updateState();
    }

    public final Observable<SheetVisibility> getStateObservable() {
        return this.stateObservable;
    }
}
