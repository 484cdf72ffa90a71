/*
 * Dagger factory that wraps the PhoneNumberUtil from its provider in a new PhoneNumberSplitter on
 * each get() call; newInstance does the same from a util the caller already has.
 */
package app.core;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import dagger.internal.Factory;

public final class PhoneNumberUtilFactory implements Factory<PhoneNumberSplitter> {
    private final javax.inject.Provider<PhoneNumberUtil> phoneUtilProvider;

    public PhoneNumberUtilFactory(javax.inject.Provider<PhoneNumberUtil> provider) {
        this.phoneUtilProvider = provider;
    }

    public static PhoneNumberUtilFactory create(javax.inject.Provider<PhoneNumberUtil> provider) {
        return new PhoneNumberUtilFactory(provider);
    }

    public static PhoneNumberSplitter newInstance(PhoneNumberUtil phoneNumberUtil) {
        return new PhoneNumberSplitter(phoneNumberUtil);
    }

    @Override
    public PhoneNumberSplitter get() {
        // The provider is read at each call, so how long the util lives depends on its binding,
        // not on this factory.
        return newInstance(this.phoneUtilProvider.get());
    }
}
