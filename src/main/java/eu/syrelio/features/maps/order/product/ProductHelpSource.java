/*
 * Decides whether to show a one-time help hint for the selected product and tracks which product
 * ids have already had it. observeTutorial combines the product resource stream with the shownIds
 * relay. A hint appears only when the product has an id, is AVAILABLE, has help-type options and
 * its id is not yet in the set. The hint carries a MarkShownAction that adds the id to the relay,
 * which makes combineLatest emit again with the default hint. The static accessors give
 * MarkShownAction and the inner BiFunction access to the private members.
 */
package eu.syrelio.features.maps.order.product;

import eu.syrelio.api.model.order.OptionHelp;
import eu.syrelio.api.model.order.OptionInfoBox;
import eu.syrelio.api.model.order.OptionPayment;
import eu.syrelio.api.model.order.OrderMode;
import eu.syrelio.api.model.order.Product;
import eu.syrelio.api.model.order.ProductOption;

import kotlin.jvm.internal.Intrinsics;
import res.StringIds;
import app.resource.Resource;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;

import java.util.Iterator;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

import text.Text;

import com.jakewharton.rxrelay2.BehaviorRelay;
import com.jakewharton.rxrelay2.Relay;

public final class ProductHelpSource implements TutorialStateProvider {
    /**
     * Starts as an empty set so that combineLatest can emit on the first product. The set is held
     * only in memory by this instance.
     */
    private final Relay<Set<String>> shownIds;

    public ProductHelpSource() {
        this.shownIds = BehaviorRelay.createDefault(SetsKt.emptySet());
    }

    public static final Relay getShownIds(final ProductHelpSource productHelpSource) {
        return productHelpSource.shownIds;
    }

    public static final Text stateFor(final ProductHelpSource productHelpSource, final Resource resource) {
        return productHelpSource.buildState((Resource<Product>)resource);
    }

    public static final boolean hasHelpOptions(final ProductHelpSource productHelpSource, final Product product) {
        return productHelpSource.hasHelpFlag(product);
    }

    /**
     * Returns the hint text when any option is an OptionHelp or OptionInfoBox, and EMPTY
     * otherwise. A resource with no value, or a product whose options are null, counts as having
     * no options.
     */
    private final Text buildState(final Resource<Product> resource) {
        final Product product = resource.getValue();
        Sequence options = null;
        if (product != null) {
            options = product.getAllOptions();
        }
        if (options == null) {
            options = SequencesKt.emptySequence();
        }
        final Iterator iterator = options.iterator();
        boolean hasHelp = false;
        while (iterator.hasNext()) {
            final ProductOption productOption = (ProductOption) iterator.next();
            if (productOption instanceof OptionHelp || productOption instanceof OptionInfoBox) {
                hasHelp = true;
                break;
            }
        }
        if (hasHelp) {
            return new Text.ResText(StringIds.productHelpHint, new Object[0]);
        }
        return Text.EmptyText.EMPTY;
    }

    /**
     * Scans until it finds an OptionHelp, OptionInfoBox or OptionPayment and returns true there,
     * or returns false once the options run out. For example, options [text, payment] give true
     * here, but buildState returns EMPTY for them, so observeTutorial still shows no hint.
     */
    private final boolean hasHelpFlag(final Product product) {
        final Iterator iterator = product.getAllOptions().iterator();
        boolean found;
        do {
            found = false;
            if (!iterator.hasNext()) {
                return found;
            }
            final ProductOption productOption = (ProductOption) iterator.next();
            if (!(productOption instanceof OptionHelp) && !(productOption instanceof OptionInfoBox) && !(productOption instanceof OptionPayment)) {
                found = false;
            }
            else {
                found = true;
            }
        } while (!found);
        found = true;
        return found;
    }

    @Override
    public Observable<DragHint> observeTutorial(final Observable<Resource<Product>> selectedProduct) {
        return Observable.combineLatest(selectedProduct, this.shownIds, new BiFunction<Resource<Product>, Set<String>, DragHint>() {
            @Override
            public final DragHint apply(final Resource<Product> resource, final Set<String> set) {
                final Text stateFor = ProductHelpSource.stateFor(ProductHelpSource.this, resource);
                final Product product = resource.getValue();
                String id;
                if (product != null) {
                    id = product.getId();
                }
                else {
                    id = null;
                }
                // The null check on id also covers a null product, because a null product leaves
                // id null and the short-circuit then skips getMode.
                final boolean available = id != null && product.getMode() == OrderMode.AVAILABLE;
                boolean hasHelpOptions = false;
                if (product != null) {
                    hasHelpOptions = ProductHelpSource.hasHelpOptions(ProductHelpSource.this, product);
                }
                int showHint;
                if (available && hasHelpOptions) {
                    showHint = 0;
                    // Example: product "p1" is AVAILABLE, has an OptionHelp and the set is empty,
                    // so showHint is 1. After MarkShownAction emits {"p1"}, the same product gives
                    // the default hint.
                    if (!Intrinsics.areEqual(stateFor, Text.EmptyText.EMPTY) && !CollectionsKt.contains(set, id)) {
                        showHint = 1;
                    }
                }
                else {
                    showHint = 0;
                }
                DragHint state;
                if (showHint != 0) {
                    // The set from this emission is passed into the action, so marking the product
                    // adds its id to that snapshot.
                    state = new DragHint(stateFor, new MarkShownAction(ProductHelpSource.this, set, id));
                }
                else {
                    state = DragHint.Companion.getDefault();
                }
                return state;
            }
        });
    }
}
