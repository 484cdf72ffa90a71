package app.json;

import eu.syrelio.api.model.order.ProductOptionDummy;

import logging.ErrorLogger;

final class UnknownProductOptionHandler extends xm.m_2<Object> implements wm.l_2<String, Object> {
    public static final UnknownProductOptionHandler INSTANCE = new UnknownProductOptionHandler();

    UnknownProductOptionHandler() {
        super(1);
    }

    @Override
    @io.a_2
    public final Object h(String key) {
        // Logs rather than throws, so one unknown option does not break parsing of the whole
        // order.
        IllegalStateException error = new IllegalStateException("Encountered unknown Product option `" + key + "`");
        ErrorLogger.INSTANCE.log(error);
        // The dummy keeps the unknown key.
        return new ProductOptionDummy(key);
    }
}
