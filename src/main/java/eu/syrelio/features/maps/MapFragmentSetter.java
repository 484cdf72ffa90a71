package eu.syrelio.features.maps;

import app.location.MapView;

import io.reactivex.Single;

/**
 * Injects the map view Single into a MapBaseFragment.
 *
 * @see MapBaseFragment
 */
public final class MapFragmentSetter {

    /**
     * Sets the mapViewSingle field value on the provided MapBaseFragment.
     *
     * @param fragment MapBaseFragment instance to update
     * @param mapViewSingle Single that emits MapView when map becomes available
     */
    public static void setSingle(MapBaseFragment fragment, Single<? extends MapView> mapViewSingle) {
        // The field is written directly, so this must run before the fragment first reads
        // mapViewSingle.
        fragment.map = mapViewSingle;
    }
}
