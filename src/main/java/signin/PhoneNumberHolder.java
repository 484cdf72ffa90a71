/*
 * Holds one phone number string between a write and a single read: setPhoneNumber stores the
 * string returned by PhoneNumber.format, and getPhoneNumber returns a value derived from it, then
 * clears the field, so a second read gives null until the next set.
 */
package signin;

import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

import eu.syrelio.common.PhoneNumber;

public final class PhoneNumberHolder {

    @Nullable
    private String phoneNumber;

    // Hands out the stored number once and clears it afterwards.
    @Nullable
    public final String getPhoneNumber() {
        String stored = phoneNumber;

        String phoneNumber;

        if( stored != null )
        {
            phoneNumber = PhoneNumber.fromString(stored);
        }
        else
        {
            phoneNumber = null;
        }

        if( phoneNumber != null )
        {
            phoneNumber.toString();
        }
        // Cleared on every read, whether or not a number was stored.
        this.phoneNumber = null;
        return phoneNumber;
    }

    public final void setPhoneNumber(String phoneNumberString) {
        Intrinsics.checkNotNullParameter(phoneNumberString, "phoneNumberString");
        phoneNumber = PhoneNumber.format(phoneNumberString, null);
    }
}
