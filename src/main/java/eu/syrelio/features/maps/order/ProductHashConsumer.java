/*
 * Side effect run on each successful product hash lookup. It reads the view model's selected-id
 * relay and may select a product through selectProductId.
 */
package eu.syrelio.features.maps.order;

import eu.syrelio.api.model.ProductHash;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ProductHashConsumer extends Lambda implements Function1 {
    final OrderMapViewModel viewModel;

    @Override
    public Object invoke(Object value) {
        this.consume((ProductHash)value);
        return Unit.INSTANCE;
    }

    // Selects the first hashed product while no product is selected yet.
    public final void consume(ProductHash productHash) {
        CharSequence selected = (CharSequence)OrderMapViewModel.getSearchTextSubject(this.viewModel).getValue();
        // Null or empty means nothing is selected yet. A non-empty selection is never overwritten
        // here.
        if (selected == null || selected.length() == 0) {
            String firstId = (String)CollectionsKt.firstOrNull(productHash.getProductIds());
            // An empty product id list selects "". This still records the selection and re-emits
            // an empty id.
            this.viewModel.selectProductId(firstId == null ? "" : firstId);
        }

    }

    ProductHashConsumer(OrderMapViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }
}
