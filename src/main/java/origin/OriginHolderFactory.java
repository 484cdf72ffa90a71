/*
 * Dagger factory that returns a new OriginHolder on every get() and caches nothing itself. The
 * factory is a singleton built lazily through the nested holder class.
 */
package origin;

import dagger.internal.Factory;

public final class OriginHolderFactory implements Factory<OriginHolder> {
    public static OriginHolderFactory getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static OriginHolder createOriginHolder() {
        return new OriginHolder();
    }

    @Override
    public OriginHolder get() {
        return createOriginHolder();
    }

    private static final class SingletonHolder {
        private static final OriginHolderFactory INSTANCE = new OriginHolderFactory();
    }
}
