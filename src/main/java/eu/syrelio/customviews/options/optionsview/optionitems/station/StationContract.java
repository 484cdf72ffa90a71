/*
 * Pairs an empty view interface with a presenter that loads stations for an address.
 */
package eu.syrelio.customviews.options.optionsview.optionitems.station;

import android.location.Address;

public interface StationContract
{
    interface View
    {

    }

    interface Presenter
    {
        void loadStations(Address address);

        void setProductID(String mProductID);
    }
}
