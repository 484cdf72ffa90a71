/*
 * Dagger factory that hands out one shared factory object but a new PhoneNumberHolder on each
 * get() or create() call.
 */
package signin;

import dagger.internal.Factory;

public final class PhoneNumberHolderFactory implements Factory<PhoneNumberHolder> {

    public static PhoneNumberHolderFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static PhoneNumberHolder create() {
        return new PhoneNumberHolder();
    }

    @Override
    public PhoneNumberHolder get() {
        return create();
    }

    /**
     * Holder idiom: the nested class, and so INSTANCE, is initialized on the first getInstance
     * call.
     */
    private static final class InstanceHolder {

        private static final PhoneNumberHolderFactory INSTANCE = new PhoneNumberHolderFactory();
    }
}
