/*
 * Keeps a list of the MapBaseFragment instances that are currently started and turns it into a
 * single stream of combined insets. onFragmentStarted appends a fragment and onFragmentStopped
 * removes it, and each change emits a whole new list through a BehaviorRelay. switchMap maps each
 * list to the combined insets of those fragments and drops the stream built for the previous list,
 * so subscribers of getFragments see only insets from the latest set.
 */
package eu.syrelio.features.maps;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import app.location3.DisplayInsets;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import com.jakewharton.rxrelay2.BehaviorRelay;
import ui.insets.ViewInsetsKtKt;

import java.util.ArrayList;
import java.util.List;

/**
 * Tracks the MapBaseFragment instances reported by the fragment manager and exposes the
 * combined insets of the currently tracked fragments.
 */
public final class MapBaseFragmentTracker extends FragmentManager.FragmentLifecycleCallbacks {

    private final Observable<DisplayInsets> fragmentsObservable;
    /**
     * Seeded with an empty list so getValue returns a list even before the first fragment starts.
     */
    private final BehaviorRelay<List<MapBaseFragment>> fragmentsSubject = BehaviorRelay.createDefault(CollectionsKt.emptyList());

    public MapBaseFragmentTracker() {
        // Associates fragmentsSubject to its fragments' insets, and switches these to the insets Observable.
        this.fragmentsObservable = fragmentsSubject.switchMap(fragments -> FragmentListToObservable.INSTANCE.invoke(fragments));
    }

    @Override
    public void onFragmentStarted(FragmentManager fm, Fragment f) {
        if (!(f instanceof MapBaseFragment)) return;

        // Appends without a duplicate check and emits a new list, e.g. [A] becomes [A, B].
        fragmentsSubject.accept(CollectionsKt.plus(fragmentsSubject.getValue(), (MapBaseFragment) f));
    }

    @Override
    public void onFragmentStopped(FragmentManager fm, Fragment f) {
        if (!(f instanceof MapBaseFragment)) return;

        // Rebuilds the list without every entry equal to f, e.g. [A, B, A] minus A gives [B].
        // Emitting it makes switchMap resubscribe to the remaining fragments' insets.
        List<MapBaseFragment> fragments = new ArrayList<>();
        for (MapBaseFragment fragment : fragmentsSubject.getValue()) {
            if (!Intrinsics.areEqual(fragment, f)) {
                fragments.add(fragment);
            }
        }
        fragmentsSubject.accept(fragments);
    }

    public final Observable<DisplayInsets> getFragments() {
        return this.fragmentsObservable;
    }

    static final class FragmentListToObservable extends Lambda<ObservableSource<? extends DisplayInsets>> implements Function1<List<? extends MapBaseFragment>, ObservableSource<? extends DisplayInsets>> {
        public static final FragmentListToObservable INSTANCE = new FragmentListToObservable();

        FragmentListToObservable() {
            super(1);
        }

        @Override
        public final ObservableSource<? extends DisplayInsets> invoke(List<? extends MapBaseFragment> fragments) {
            // Preallocated to the number of fragments, since the input is always a list.
            List insets = new ArrayList(CollectionsKt.collectionSizeOrDefault(fragments, 10));
            for (MapBaseFragment fragment : fragments) {
                insets.add(fragment.getInsets());
            }
            // The insets are passed in the same order as the fragments in the tracked list.
            return ViewInsetsKtKt.combinedInsets(insets);
        }
    }
}
