/*
 * Merges the hint streams of ProductHelpSource and TutorialStateSource into one DragHint stream
 * for the same product stream. Each provider's observeTutorial receives the same upstream, and
 * combineLatest passes the latest hint from each to LatestValueSelector, which picks the first
 * non-default one.
 */
package eu.syrelio.features.maps.order.product;

import eu.syrelio.api.model.order.Product;

import app.resource.Resource;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function1;

public final class ProductTutorialCombiner {
    private final ProductHelpSource info;
    private final TutorialStateSource tutorial;

    public ProductTutorialCombiner(final TutorialStateSource tutorial, final ProductHelpSource info) {
        this.tutorial = tutorial;
        this.info = info;
    }

    private static final DragHint apply(final Function1 function, final Object values) {
        return (DragHint) function.invoke(values);
    }

    public final Observable<DragHint> combine(final Observable<Resource<Product>> observable) {
        // The list order sets the priority: the help hint comes first, so it wins over the
        // tutorial hint whenever both are non-default.
        final List<TutorialStateProvider> sources = CollectionsKt.listOf(new TutorialStateProvider[] { this.info, this.tutorial });
        final ArrayList<Observable<DragHint>> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sources, 10));
        final Iterator<TutorialStateProvider> iterator = sources.iterator();
        while (iterator.hasNext()) {
            list.add(iterator.next().observeTutorial(observable));
        }
        final Function1<Object[], DragHint> selector = LatestValueSelector.INSTANCE;
        // combineLatest emits only after every source has emitted at least once, so the merged
        // stream stays silent until both providers produce a hint.
        return Observable.combineLatest(list, values -> apply(selector, values));
    }
}
