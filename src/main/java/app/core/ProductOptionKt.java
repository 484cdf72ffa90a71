package app.core;

import eu.syrelio.api.model.order.ProductOption;
import eu.syrelio.forms.FormOptionTypeKt;
import eu.syrelio.forms.ItemMeta;

import app.kotlin.l_2;

public final class ProductOptionKt {

    public static final ItemMeta toProductOption(ItemMeta.Companion companion, ProductOption<?> productOption) {
        l_2.f(companion, "<this>");
        l_2.f(productOption, "productOption");
        // The fifth flag is always false here; the Companion receiver only serves as a scope for
        // the call.
        return new ItemMeta(productOption.getId(), FormOptionTypeKt.constructorImpl(productOption.getType()), productOption.getIcon(), productOption.isReadonly(), false, 16, null);
    }

    /**
     * Identity conversion: returns the same string unchanged.
     */
    public static final String toProductOptionType(String str) {
        l_2.f(str, "$this$toProductOptionType");
        return str;
    }
}
