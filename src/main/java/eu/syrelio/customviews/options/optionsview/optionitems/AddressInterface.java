/*
 * Reads and replaces the Address held by an option item.
 */
package eu.syrelio.customviews.options.optionsview.optionitems;

import eu.syrelio.api.model.Address;

public interface AddressInterface
{
	Address getAddress();

	void setAddress(Address value);
}
