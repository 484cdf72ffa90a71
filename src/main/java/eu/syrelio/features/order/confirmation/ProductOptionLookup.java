package eu.syrelio.features.order.confirmation;

import app.resource.Resource;

import eu.syrelio.api.model.order.OptionValue;
import eu.syrelio.api.model.order.Product;
import eu.syrelio.api.model.order.ProductOption;
import eu.syrelio.features.maps.order.DraftOrder;
import eu.syrelio.forms.FormItem;

import kotlin.sequences.Sequence;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;

import java.util.Iterator;
import java.util.Map;

import jm.m_2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Resolves a selected form item to its product option and current value, emitting nothing when the
 * id is not found.
 */
final class ProductOptionLookup extends xm.m_2<MaybeSource<? extends m_2<? extends ProductOption<?>, ? extends OptionValue>>> implements wm.l_2<m_2<? extends FormItem, ? extends Resource<DraftOrder>>, MaybeSource<? extends m_2<? extends ProductOption<?>, ? extends OptionValue>>> {
    public static final ProductOptionLookup INSTANCE = new ProductOptionLookup();

    ProductOptionLookup() {
        super(1);
    }

    @Override
    public final MaybeSource<? extends m_2<ProductOption<?>, OptionValue>> h(m_2<? extends FormItem, ? extends Resource<DraftOrder>> optionPair) {
        Intrinsics.checkNotNullParameter(optionPair, "<name for destructuring parameter 0>");
        final FormItem formItem = optionPair.a();
        final Resource<DraftOrder> draft = optionPair.b();
        // Deferred, so the lookup runs on subscription; a null result completes the Maybe empty.
        return Maybe.B(() -> findOption(draft, formItem));
    }

    private static final m_2<ProductOption<?>, OptionValue> findOption(Resource draft, FormItem formItem) {
        Product product;
        DraftOrder draftOrder = (DraftOrder) draft.getValue();
        Sequence allOptions = (draftOrder == null || (product = draftOrder.getMatchingProduct()) == null) ? null : product.getAllOptions();
        String id = formItem.getId();
        ProductOption<?> option = null;
        if (allOptions != null) {
            Iterator it = allOptions.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                Object next = it.next();
                // The first option whose id equals the form item id wins; duplicate ids after it
                // are ignored.
                if (Intrinsics.areEqual(((ProductOption) next).getId(), id)) {
                    option = (ProductOption<?>) next;
                    break;
                }
            }
        }
        if (option == null) {
            return null;
        }
        DraftOrder selectionDraft = (DraftOrder) draft.getValue();
        Map<String, OptionValue> map;
        // The value is null when nothing is selected yet, so callers must handle a pair with no
        // value.
        return new m_2<>(option, (selectionDraft == null || (map = selectionDraft.getSelectionMap()) == null) ? null : map.get(option.getId()));
    }
}
