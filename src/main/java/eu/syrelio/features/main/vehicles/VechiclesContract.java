/*
 * Pairs the vehicle map view with the presenter that polls for vehicles. The presenter decides
 * when to fetch, and it calls back into View with results, with an unavailable arrival time, or
 * with a request to clear the markers.
 */
package eu.syrelio.features.main.vehicles;

import androidx.annotation.Nullable;

import eu.syrelio.api.model.OrderPatch;
import eu.syrelio.api.model.VehiclesResult;

public interface VechiclesContract {
    interface View {
        void showVehicles(@Nullable VehiclesResult vehiclesResult, String iconBitmapUrl);

        void showTimeNotAvailable();

        void showNoVehicles();
    }

    interface Presenter {
        void loadVehicles(OrderPatch orderData);

        void stopVehiclesLoading();

        void unsubscribeAll();

        void setTimeNotAvailable();

        void setVehicleBitmapUrl(String vehicleBitmapUrl);
    }
}
