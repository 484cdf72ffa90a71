/*
 * Defines the contract for picking an address. View holds the display callbacks a presenter
 * drives: search results, errors, the search icon and title, and finishing with a chosen address.
 * Presenter holds the entry points the screen calls on lifecycle changes, text input and taps. The
 * fragment implements View and passes itself to its presenter, so results reach the screen only
 * through these callbacks.
 */
package eu.syrelio.features.addressselection;

import androidx.annotation.DrawableRes;

import eu.syrelio.api.model.Address;
import eu.syrelio.api.model.AllowedZip;
import eu.syrelio.api.model.options.optionmodels.AddressInputOption;

import java.util.List;

public interface AddressSelectionContract {

    interface View {

        void resetSearchText();

        void showAddressSearchIcon(@DrawableRes int iconRes);

        void resetPlaces();

        /**
         * searchText is the query the places were found for, so the view can drop results for text
         * that has since changed.
         */
        void showPlaces(List<Address> places, String searchText);

        void showAddresses(List<Address> addresses, String searchText);

        void showHideList();

        void hideOptionCard();

        void takeAddressAndFinish(Address address);

        void presetAddress(String addressString);

        void showSearchTitle(String title);

        void openBookmarkActivity();

        void showPois();

        void showLastAddresses(List<Address> lastAddresses);

        void showAllowedZips(List<AllowedZip> allowedZips);

        void showGoogleError(String googleError);

        void showGeneralError(String error);

        void showHouseNumberError(String searchText);
    }

    interface Presenter {

        void onStart();

        void onStop();

        void checkSelectedAddress(Address selectedAddress);

        /**
         * The fragment calls this after debouncing keystrokes, passing the option's address type
         * and the start address.
         */
        void onAddressSearchInputChanged(String input, String addressType, Address startAddress);

        void handleAddressType(AddressInputOption mAddressOptionData, Address selectedAddress);

        void handleBookmarksClicked();

        void handlePoisClicked();

        void loadLastAddresses(Address currentAddress);

        void loadAllowedZips(String productId, String stationId, String scheduleID);

        void handleResetSearchClicked();
    }
}
