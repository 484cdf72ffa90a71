/*
 * Dagger factory that builds a new ProductFormMapper on each get() call, reading a Context from
 * the held provider every time; the static create and newInstance helpers let generated wiring
 * build the factory or the mapper directly.
 */
package eu.syrelio.features.maps.order.product;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ContextInjectedFactory implements Factory<ProductFormMapper> {
    private final Provider<Context> contextProvider;

    public ContextInjectedFactory(final Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ContextInjectedFactory create(final Provider<Context> provider) {
        return new ContextInjectedFactory(provider);
    }

    public static ProductFormMapper newInstance(final Context context) {
        return new ProductFormMapper(context);
    }

    @Override
    public ProductFormMapper get() {
        return newInstance(this.contextProvider.get());
    }
}
