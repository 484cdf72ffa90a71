package app.core;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import rf.e_2;

/**
 * Factory that creates a new PhoneNumberSplitter on each get() from the provided PhoneNumberUtil.
 */
public final class PhoneNumberUtilFactory implements e_2<PhoneNumberSplitter> {
    private final im.a_2<PhoneNumberUtil> phoneUtilProvider;

    public PhoneNumberUtilFactory(im.a_2<PhoneNumberUtil> provider) {
        this.phoneUtilProvider = provider;
    }

    public static PhoneNumberUtilFactory create(im.a_2<PhoneNumberUtil> provider) {
        return new PhoneNumberUtilFactory(provider);
    }

    public static PhoneNumberSplitter newInstance(PhoneNumberUtil phoneNumberUtil) {
        return new PhoneNumberSplitter(phoneNumberUtil);
    }

    @Override
    public PhoneNumberSplitter get() {
        // No caching: each call builds a fresh splitter.
        return newInstance(this.phoneUtilProvider.get());
    }
}
