/*
 * Pairs a presenter, which stores the start address and applies the option's readonly flag, with
 * the view that shows the address and switches between editable and readonly.
 */
package eu.syrelio.customviews.options.optionsview.optionitems.startaddress;

import eu.syrelio.api.model.Address;
import eu.syrelio.api.model.options.optionmodels.OptionAddress;

public interface StartAddressContract {

  interface Presenter {

    void saveAddress(Address address);

    Address getAddress();

    void handleAddressOption(OptionAddress optionAddress);
  }

  interface View {

    /**
     * hasChanged is true when the coordinates differ from the previously saved address or either
     * address is null.
     */
    void showAddress(Address address, boolean hasChanged);

    void makeReadonly();

    void makeReadable();

  }
}
