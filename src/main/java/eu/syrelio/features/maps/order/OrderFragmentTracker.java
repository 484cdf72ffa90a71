/*
 * Tracks which started fragments implement ItemsSource by reacting to FragmentManager lifecycle
 * callbacks, and republishes the whole set through a BehaviorSubject after each change.
 * Subscribers to observeFragments receive the current set at once, empty before any start, then
 * every later set. Nothing is tracked unless an instance is registered as lifecycle callbacks on a
 * FragmentManager.
 */
package eu.syrelio.features.maps.order;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.Set;

import kotlin.collections.SetsKt;

import kotlin.jvm.internal.Intrinsics;

public final class OrderFragmentTracker extends FragmentManager.FragmentLifecycleCallbacks {
    /**
     * Seeded with an empty set, so getValue in the callbacks is never null.
     */
    private final BehaviorSubject<Set<ItemsSource>> fragments;

    public OrderFragmentTracker() {
        BehaviorSubject subject = BehaviorSubject.createDefault(SetsKt.emptySet());
        Intrinsics.checkNotNullExpressionValue(subject, "createDefault(...)");
        this.fragments = subject;
    }

    // Adds fragments that provide items to the tracked set
    @Override
    public void onFragmentStarted(FragmentManager fragmentManager, Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragmentManager, "fm");
        Intrinsics.checkNotNullParameter(fragment, "f");
        if (fragment instanceof ItemsSource) {
            BehaviorSubject<Set<ItemsSource>> behaviorSubject = this.fragments;
            Set current = behaviorSubject.getValue();
            Intrinsics.checkNotNull(current);
            // plus returns a new set, so sets already emitted never change; starting a fragment
            // already present still emits an equal set.
            behaviorSubject.onNext(SetsKt.plus(current, fragment));
        }
    }

    // Removes fragments that provide items from the tracked set
    @Override
    public void onFragmentStopped(FragmentManager fragmentManager, Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragmentManager, "fm");
        Intrinsics.checkNotNullParameter(fragment, "f");
        if (fragment instanceof ItemsSource) {
            BehaviorSubject<Set<ItemsSource>> behaviorSubject = this.fragments;
            Set current = behaviorSubject.getValue();
            Intrinsics.checkNotNull(current);
            // Removing an absent fragment also emits an unchanged set.
            behaviorSubject.onNext(SetsKt.minus(current, fragment));
        }
    }

    public final Observable<Set<ItemsSource>> observeFragments() {
        return this.fragments;
    }
}
