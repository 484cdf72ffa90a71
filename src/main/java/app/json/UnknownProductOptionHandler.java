/*
 * Handles a product option typ label that has no registered subtype. It records an
 * IllegalStateException naming the label through CrashLogger and returns a ProductOptionDummy that
 * carries the label.
 */
package app.json;

import eu.syrelio.api.model.order.ProductOptionDummy;

import app.analytics.CrashLogger;

final class UnknownProductOptionHandler extends kotlin.jvm.internal.Lambda<Object> implements kotlin.jvm.functions.Function1<String, Object> {
    public static final UnknownProductOptionHandler INSTANCE = new UnknownProductOptionHandler();

    UnknownProductOptionHandler() {
        super(1);
    }

    @Override
    @org.jetbrains.annotations.Nullable
    public final Object invoke(String key) {
        IllegalStateException error = new IllegalStateException("Encountered unknown Product option `" + key + "`");
        CrashLogger.instance.recordException(error);
        return new ProductOptionDummy(key);
    }
}
