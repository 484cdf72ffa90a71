/*
 * Keeps the last saved start address and tells its view whether a new one differs by coordinates.
 * It also forwards the option's readonly flag to the view as either readonly or editable.
 */
package eu.syrelio.customviews.options.optionsview.optionitems.startaddress;

import eu.syrelio.api.model.Address;
import eu.syrelio.api.model.options.optionmodels.OptionAddress;

public class StartAddressPresenter implements StartAddressContract.Presenter {

  private StartAddressContract.View mViews;
  private Address mAddress;

  public StartAddressPresenter(StartAddressContract.View views) {
    mViews = views;
  }

  @Override
  public void saveAddress(Address address) {
    // Coordinates are compared by their decimal string form, and a null on either side counts as
    // changed; for example, the first save has mAddress null, so hasChanged is true.
    boolean hasChanged = (mAddress == null || address == null
        || !Double.toString(mAddress.getLatitude()).equals(Double.toString(address.getLatitude()))
        || !Double.toString(mAddress.getLongitude()).equals(Double.toString(address.getLongitude())));
    // The address is stored before the view is notified, so getAddress called from inside
    // showAddress already returns the new address.
    mAddress = address;

    mViews.showAddress(mAddress, hasChanged);
  }

  @Override
  public Address getAddress() {
    return mAddress;
  }

  @Override
  public void handleAddressOption(OptionAddress optionAddress) {
    if (optionAddress.isReadonly()) {
      mViews.makeReadonly();
    } else {
      mViews.makeReadable();
    }
  }
}
