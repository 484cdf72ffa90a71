/*
 * An interface whose two default methods report location and GPS as enabled. Each delegates to a
 * Defaults helper that returns Observable.just(true), which emits true once and completes;
 * implementers may override either method.
 */
package eu.syrelio.features.maps;

import io.reactivex.Observable;

public interface LocationEnabledSource {
    default Observable<Boolean> observeLocationEnabled () { return Defaults.defaultObserveLocationEnabled(this); }

    default Observable<Boolean> observeGpsEnabled () { return Defaults.defaultObserveGpsEnabled(this); }

    final class Defaults {
        public static Observable<Boolean> defaultObserveLocationEnabled (LocationEnabledSource source) {
            return Observable.just(true);
        }

        public static Observable<Boolean> defaultObserveGpsEnabled (LocationEnabledSource source) {
            return Observable.just(true);
        }
    }
}
