/*
 * Maps a backend ProductOption onto the forms ItemMeta, carrying over its id, type, icon and
 * read-only flag.
 */
package app.core;

import eu.syrelio.api.model.order.ProductOption;
import eu.syrelio.forms.FormOptionTypeKt;
import eu.syrelio.forms.ItemMeta;

import kotlin.jvm.internal.Intrinsics;

public final class ProductOptionKt {

    public static final ItemMeta toProductOption(ItemMeta.Companion companion, ProductOption<?> productOption) {
        Intrinsics.checkNotNullParameter(companion, "<this>");
        Intrinsics.checkNotNullParameter(productOption, "productOption");
        // The type string goes through FormOptionTypeKt.constructorImpl. The three trailing
        // booleans are always false here, so no mapped item has those flags set.
        return new ItemMeta(productOption.getId(), FormOptionTypeKt.constructorImpl(productOption.getType()), productOption.getIcon(), productOption.isReadonly(), false, false, false);
    }

    /**
     * Returns its input unchanged once the null check passes.
     */
    public static final String toProductOptionType(String type) {
        Intrinsics.checkNotNullParameter(type, "$this$toProductOptionType");
        return type;
    }
}
