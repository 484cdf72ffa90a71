/*
 * Declares the two sides of the map screen's presenter–view contract, with no behaviour of its
 * own. The presenter side also carries OrderStateInterface and takes map positions and bearings,
 * addresses, products and order patches. The view side is an ErrorListener whose methods receive
 * addresses, positions, product lists and a phone string to display. Implementations supply all
 * logic, so callers depend only on these signatures.
 */
package eu.syrelio.features.main.map;

import androidx.annotation.Nullable;

import com.google.android.gms.maps.model.LatLng;

import eu.syrelio.api.model.Address;
import eu.syrelio.api.model.OrderPatch;
import eu.syrelio.api.model.Product;
import eu.syrelio.api.model.dialog.DeepLinkData;
import eu.syrelio.common.base.ErrorListener;

import java.util.List;

public interface MapsContract {

    interface Presenter extends OrderStateInterface {

        boolean hasReallyMoved(LatLng newPosition, float newBearing);

        void onMapMoved(LatLng cameraCenter, float bearing);

        void doReverseGeocoding(LatLng position);

        void loadHash(Address address);

        void loadProducts(Address address);

        void startHashLoading(Address address, LatLng dropOffPoint);

        void forceReloadMap(LatLng position, float bearing);

        void setForceReloadNextTime();

        void moveMapToMyLocation(LatLng myLatLng);

        void setSelectedProduct(Product product);

        Product getSelectedProduct();

        void setOrderOptionMode();

        void setStartPageOptionMode();

        boolean isOrderOptionsMode();

        /**
         * May return null, so callers must handle a missing caption.
         */
        @Nullable
        String getOrderButtonCaption();

        void setDeepLinkData(DeepLinkData deepLinkData);

        void resetAddress();

        void reloadSelectedProduct(OrderPatch patch);

        void unsubscribeAll();
    }

    interface View extends ErrorListener {
        void showLoading();

        void stopLoading();

        void showAddress(Address address);

        void showMyPosition(LatLng myLatLng);

        void showDistanceTooSmall();

        void onProductSelected(Product product);

        void showProducts(List<Product> products);

        void showOrderButton();

        void showNextButton();

        void showPhoneOnlyButton(String phone);

        void showOrderButtonDisabled();

        void showProductsLoadingError();

        void showProductHasChanged();

        void disableBottomSheet();

        void enableBottomSheet();

        void showNoZipFound();

        void showHashDidNotChange();

        void showHashChanged();
    }
}
