package eu.syrelio.common;

import androidx.fragment.app.Fragment;

import io.reactivex.Observable;

import app.location.state.LocationState;

/**
 * Location state for the lifetime of a fragment's view.
 */
public final class LocationStates {
    private LocationStates() {
    }

    public static Observable<LocationState> observe(Fragment fragment) {
        return Observable.create(new LocationStateObservableOnSubscribe(fragment.getViewLifecycleOwner(), fragment::requireContext));
    }
}
