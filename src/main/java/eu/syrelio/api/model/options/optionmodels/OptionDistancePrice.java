package eu.syrelio.api.model.options.optionmodels;

import eu.syrelio.api.model.Address;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

import rx.subjects.BehaviorSubject;

/**
 * Client-side option with no SerializedName fields, holding the inputs needed to request a
 * distance price.
 */
public class OptionDistancePrice extends ProductOption implements Serializable {

	private static final long serialVersionUID = -9203692091386260461L;

	private Address mStartAddress;
	private Address mDestinationAddress;
	private String mProductID;

	/*
	 * The BehaviorSubject will notify ones that the start and destination
	 * address is set. So that any listener can refresh the distance price
	 * after every address change.
	 */
	private transient BehaviorSubject<Void> mAddressChangeSubject = BehaviorSubject.create();

	/**
	 * Getter of the address of the destination.
	 * 
	 * @return address
	 */
	public Address getDestinationAddress() {
		return mDestinationAddress;
	}

	/**
	 * Setter of the destination address. We propagate the address changes via
	 * the {@link #mAddressChangeSubject}.
	 * 
	 * @param destinationAddress
	 */
	public void setDestinationAddress(Address destinationAddress) {
		mDestinationAddress = destinationAddress;
		// Emits on every assignment, even when the same address is set again, so subscribers may
		// refresh more than once.
		mAddressChangeSubject.onNext(null);
	}

	/**
	 * Getter of the start address.
	 * 
	 * @return address
	 */
	public Address getStartAddress() {
		return mStartAddress;
	}

	/**
	 * Setter of the start address. We propagate the address changes via
	 * the {@link #mAddressChangeSubject}.
	 * 
	 * @param startAddress
	 */
	public void setStartAddress(Address startAddress) {
		mStartAddress = startAddress;
		mAddressChangeSubject.onNext(null);
	}

	/**
	 * Getter of the address change subject. This instance can notify every time
	 * a subscriber when the user changes any of the start or destination
	 * address.
	 * 
	 * @return subject
	 */
	public BehaviorSubject<Void> getAddressChangeSubject() {
		// Being a BehaviorSubject, a new subscriber immediately receives the last emission if any
		// setter has already run.
		return mAddressChangeSubject;
	}

	/**
	 * Getter of the product ID.
	 * 
	 * @return ID
	 */
	public String getProductID() {
		return mProductID;
	}

	/**
	 * Setter of the product ID.
	 * 
	 * @param productID
	 */
	public void setProductID(String productID) {
		mProductID = productID;
		// Changing the product also triggers the subject, since the price depends on it as well as
		// on the addresses.
		mAddressChangeSubject.onNext(null);
	}

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		in.defaultReadObject();
		mAddressChangeSubject = BehaviorSubject.create();
	}

}
