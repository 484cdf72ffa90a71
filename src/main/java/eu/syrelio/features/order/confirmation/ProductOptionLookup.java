/*
 * Singleton function used by flatMapMaybe in the confirmation view model. It takes a pair of a
 * form item and the latest draft resource. It finds the product option whose id matches the item,
 * along with the draft's current value for that option.
 */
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

import kotlin.Pair;

import kotlin.jvm.internal.Intrinsics;

final class ProductOptionLookup extends kotlin.jvm.internal.Lambda<MaybeSource<? extends Pair<? extends ProductOption<?>, ? extends OptionValue>>> implements kotlin.jvm.functions.Function1<Pair<? extends FormItem, ? extends Resource<DraftOrder>>, MaybeSource<? extends Pair<? extends ProductOption<?>, ? extends OptionValue>>> {
    public static final ProductOptionLookup INSTANCE = new ProductOptionLookup();

    ProductOptionLookup() {
        super(1);
    }

    @Override
    public final MaybeSource<? extends Pair<ProductOption<?>, OptionValue>> invoke(Pair<? extends FormItem, ? extends Resource<DraftOrder>> optionPair) {
        Intrinsics.checkNotNullParameter(optionPair, "<name for destructuring parameter 0>");
        final FormItem formItem = optionPair.component1();
        final Resource<DraftOrder> draft = optionPair.component2();
        // fromCallable defers the search until subscription. A null result completes the Maybe
        // empty, so an item with no matching option produces nothing downstream.
        return Maybe.fromCallable(() -> findOption(draft, formItem));
    }

    /**
     * Searches the matching product's full option sequence and stops at the first option whose id
     * equals the form item's id. Returns null when the resource holds no draft, when the draft has
     * no matching product, or when no id matches.
     */
    private static final Pair<ProductOption<?>, OptionValue> findOption(Resource draft, FormItem formItem) {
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
        // The value half is null when the draft has no selection for this option, but the pair
        // itself is still returned. Example: an option that is found but has no entry in the
        // selection map emits (option, null).
        return new Pair<>(option, (selectionDraft == null || (map = selectionDraft.getSelectionMap()) == null) ? null : map.get(option.getId()));
    }
}
