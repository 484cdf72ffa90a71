/*
 * Supplies OrderMessageViewModel instances, which need no dependencies. getInstance returns one
 * shared factory, created the first time the holder class is touched. Every get or create call
 * builds a new view model.
 */
package eu.syrelio.features.maps.active;

import dagger.internal.Factory;

public final class OrderMessageViewModelFactory implements Factory<OrderMessageViewModel> {

    private static final class SingletonHolder {
        private static final OrderMessageViewModelFactory instance = new OrderMessageViewModelFactory();
    }

    public static OrderMessageViewModelFactory getInstance() {
        return SingletonHolder.instance;
    }

    @Override
    public OrderMessageViewModel get() {
        return create();
    }

    public static OrderMessageViewModel create() {
        return new OrderMessageViewModel();
    }
}
