/*
 * Pairs a view that shows a route estimate, with loading and error states, with a presenter that
 * is given a product and two addresses and then asked to load.
 */
package eu.syrelio.customviews.options.optionsview.optionitems.distanceprice;

import eu.syrelio.api.model.Address;
import eu.syrelio.api.model.EstimateData;

public interface DistancePriceOptionViewContract {

    interface View {

        void showOption();

        void hideOption();

        void showLoading();

        void showError();

        void showPriceInfo(EstimateData priceInfo);
    }

    interface Presenter {

        void loadPriceInfo();

        void setProductID(String productID);

        void setStartAddress(Address address);

        void setDestinationAddress(Address address);

        void resetLastLoadingTimestamp();
    }
}
