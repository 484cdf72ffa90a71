/*
 * A Dagger factory for OverlayLayoutListener. The factory itself is one lazily created singleton
 * held in Holder. Each get or createListener call builds a new listener.
 */
package app.destination;

import dagger.internal.Factory;

public final class MapOverlayListenerFactory implements Factory<OverlayLayoutListener> {
    public static MapOverlayListenerFactory getInstance() {
        return Holder.INSTANCE;
    }

    public static OverlayLayoutListener createListener() {
        return new OverlayLayoutListener();
    }

    @Override
    public OverlayLayoutListener get() {
        return createListener();
    }

    private static final class Holder {
        private static final MapOverlayListenerFactory INSTANCE = new MapOverlayListenerFactory();
    }
}
