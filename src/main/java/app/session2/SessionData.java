/*
 * Process-wide holder for the user's name, email, street, phone number and calling code, created
 * lazily by getInstance. Fields start null and are filled through the setters. reset drops the
 * shared instance so the next getInstance returns a fresh, empty one, while references already
 * held keep their old values.
 */
package app.session2;

import app.callingcode.CallingCode;

public class SessionData {

    private static SessionData instance;

    private String firstName;
    private String lastName;
    private String email;
    private String street;
    private String phoneNumber;

    private CallingCode callingCode;

    private SessionData() {

    }

    public static SessionData getInstance() {
        // Lazy creation happens without synchronization, on the first call.
        if (instance == null) {
            instance = new SessionData();
        }

        return instance;
    }

    /**
     * This is an instance method that clears the static instance, so calling it on any reference,
     * even a stale one, resets the shared state.
     */
    public void reset() {
        instance = null;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getStreet() {
        return street;
    }

    public CallingCode getCallingCode() {
        return callingCode;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setCallingCode(CallingCode callingCode) {
        this.callingCode = callingCode;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
