/*
 * Gson fills these fields from a place result's JSON keys, and convertToAddress copies them into
 * the app's Address model. The name and types pass straight through. Coordinates are copied only
 * when both the geometry and its location exist. Street number, street name, zip and locality are
 * taken from the address components, each matched by its type string.
 */
package eu.syrelio.api.model.google;

import com.google.gson.annotations.SerializedName;

import eu.syrelio.api.model.Address;

import java.util.Collections;
import java.util.List;

public class GooglePlace {

	@SerializedName("address_components")
	private List<AddressComponent> mAddressComponents;

	@SerializedName("formatted_address")
	private String mFormattedAddress;

	@SerializedName("geometry")
	private GoogleGeometry mGeometry;

	@SerializedName("id")
	private String mID;

	@SerializedName("name")
	private String mName;

	@SerializedName("types")
	private List<String> mTypes;

	public List<AddressComponent> getAddressComponents() {
		return mAddressComponents;
	}

	public void setAddressComponents(List<AddressComponent> mAddressComponents) {
		this.mAddressComponents = mAddressComponents;
	}

	public String getFormattedAddress() {
		return mFormattedAddress;
	}

	public void setFormattedAddress(String mFormattedAddress) {
		this.mFormattedAddress = mFormattedAddress;
	}

	public GoogleGeometry getGeometry() {
		return mGeometry;
	}

	public void setGeometry(GoogleGeometry mGeometry) {
		this.mGeometry = mGeometry;
	}

	public String getID() {
		return mID;
	}

	public void setID(String mID) {
		this.mID = mID;
	}

	public String getName() {
		return mName;
	}

	public void setName(String mName) {
		this.mName = mName;
	}

	public List<String> getTypes() {
		return mTypes;
	}

	public void setTypes(List<String> mTypes) {
		this.mTypes = mTypes;
	}

	/**
	 * Builds a new Address on each call. Each component is tested in a fixed order: street number,
	 * route, postal code, then locality. Only the first match is used, so a component typed both
	 * "route" and "locality" sets just the street name.
	 */
	public Address convertToAddress() {
		Address address = new Address();
		address.setName(mName);

		// Either level can be absent from a response. This check leaves latitude and longitude
		// unset in that case instead of throwing.
		if (mGeometry != null && mGeometry.getLocation() != null) {
			address.setLatitude(mGeometry.getLocation().getLatitude());
			address.setLongitude(mGeometry.getLocation().getLongitude());
		}

		address.setTypes(mTypes);

		// A response lacking address_components leaves the street, number, zip and locality unset.
		// When several components share a type, the last one wins.
		for (AddressComponent component : mAddressComponents != null ? mAddressComponents : Collections.<AddressComponent>emptyList()) {
			if (isStreetNumber(component)) {
				address.setHouseNumber(component.getLongName());
			} else if (isStreet(component)) {
				address.setStreetName(component.getLongName());
			} else if (isPostalCode(component)) {
				address.setZip(component.getLongName());
			} else if (isLocality(component)) {
				address.setLocality(component.getLongName());
			}
		}

		return address;
	}

	/**
	 * Each type check returns false for a null component or a null type list, so the loop skips
	 * such entries.
	 */
	private boolean isStreetNumber(AddressComponent component) {
		return component != null && component.getTypes() != null && component.getTypes().contains("street_number");
	}

	private boolean isStreet(AddressComponent component) {
		return component != null && component.getTypes() != null && component.getTypes().contains("route");
	}

	private boolean isPostalCode(AddressComponent component) {
		return component != null && component.getTypes() != null && component.getTypes().contains("postal_code");
	}

	private boolean isLocality(AddressComponent component) {
		return component != null && component.getTypes() != null && component.getTypes().contains("locality");
	}
}
