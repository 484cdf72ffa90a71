package eu.syrelio.features.poi;

import androidx.annotation.Nullable;

import eu.syrelio.api.model.Address;

import java.util.List;

/**
 * Loads and shows points of interest around a start address.
 */
public interface PoiContract {

    interface View {

        /**
         * show a progress bar or shimmer ui
         */
        void showPoiLoadingStarted();

        /**
         * show the poi list
         *
         * @param poiList the poi list to be shown
         */
        void showPoiList(List<Address> poiList);

        /**
         * No poi list found --> show empty state
         */
        void showNoPois();

    }

    interface Presenter {

        /**
         * Loads the poi list from the backend service
         *
         * @param startAddress the start address of the poi list
         */
        void loadPoiList(Address startAddress);

        /**
         * returns the poi list, or null if it is not available
         * @return the poi list or null
         */
        @Nullable
        List<Address> getPoiList();
    }
}
