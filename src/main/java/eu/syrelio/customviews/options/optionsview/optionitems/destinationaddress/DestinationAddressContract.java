/*
 * Declares the two sides of the destination-address option row: a View that draws the address,
 * placeholders, delete icon and read-only or changeable state and writes the address into order
 * data, and a Presenter that holds the destination plus the start address and station and decides
 * which View calls to make.
 */
package eu.syrelio.customviews.options.optionsview.optionitems.destinationaddress;

import eu.syrelio.api.model.Address;
import eu.syrelio.api.model.Station;
import eu.syrelio.api.model.options.optionmodels.OptionAddress;

public interface DestinationAddressContract {

    interface View {

        void resetAddress();

        void showAddress(Address address);

        void saveCurrentVisibleAddress(Address address);

        void saveCurrentAddress(Address address);

        void showArrivalReadonly();

        void showArrivalChangeable();

        void showAddressRemoveButton();

        void showArrivalPlaceHolders(String titleText, String tvSubtitleText);

        void showDeleteIcon();

        void hideDeleteIcon();
    }

    interface Presenter {

        void saveStartAddress(Address address);

        void saveStartStation(Station station);

        Station getStartStation();

        Address getStartAddress();

        void setAddress(Address address);

        void saveAddress(Address address, OptionAddress optionData);

        Address getAddress();

        void handleOptionValues(OptionAddress optionData);
    }
}
