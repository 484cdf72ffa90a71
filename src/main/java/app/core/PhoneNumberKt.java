/*
 * Parses phone-number text with libphonenumber and turns a NumberParseException into null, so
 * callers get a PhoneNumber or null instead of a thrown error.
 */
package app.core;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

public final class PhoneNumberKt {

    // Returns null when the number cannot be parsed.
    private static final Phonenumber.PhoneNumber parseNumberOrNull(PhoneNumberUtil phoneNumberUtil, CharSequence number, String defaultRegion) {
        try {
            return phoneNumberUtil.parse(number, defaultRegion);
        } catch (NumberParseException e) {
            return null;
        }
    }

    /**
     * Same result as parseNumberOrNull, so callers must check for null. defaultRegion is the
     * region libphonenumber assumes when the number has no international prefix.
     */
    public static final Phonenumber.PhoneNumber parseNumber(PhoneNumberUtil phoneNumberUtil, CharSequence number, String defaultRegion) {
        return parseNumberOrNull(phoneNumberUtil, number, defaultRegion);
    }
}
