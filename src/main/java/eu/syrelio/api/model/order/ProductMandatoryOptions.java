/*
 * A stateless, single-instance predicate that getMandatoryOptions passes to SequencesKt.filter. It
 * keeps an option exactly when its isMandatory flag is true.
 */
package eu.syrelio.api.model.order;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ProductMandatoryOptions extends Lambda<Boolean> implements Function1<ProductOption<?>, Boolean> {
    public static final ProductMandatoryOptions INSTANCE;
    
    @Override
    public final Boolean invoke(final ProductOption<?> productOption) {
        Intrinsics.checkNotNullParameter(productOption, "it");
        // The boolean is boxed to Boolean to fit the Function1 return type, which the filter then
        // unboxes.
        return productOption.isMandatory();
    }
    
    static {
        INSTANCE = new ProductMandatoryOptions();
    }
    
    ProductMandatoryOptions() {
        super(1);
    }
}
