// Stand-in for Braintree's ThreeDSecurePostalAddress (payment provider, not available here).
package com.braintreepayments.api;

/**
 * This stub only stores the values and has no getters, unlike Braintree's class, which reads them
 * back.
 */
public class ThreeDSecurePostalAddress {
    private String givenName;
    private String surname;
    private String locality;
    private String postalCode;
    private String streetAddress;
    private String countryCodeAlpha2;

    public void setGivenName(String givenName) {
        this.givenName = givenName;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public void setLocality(String locality) {
        this.locality = locality;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public void setStreetAddress(String streetAddress) {
        this.streetAddress = streetAddress;
    }

    public void setCountryCodeAlpha2(String countryCodeAlpha2) {
        this.countryCodeAlpha2 = countryCodeAlpha2;
    }
}
