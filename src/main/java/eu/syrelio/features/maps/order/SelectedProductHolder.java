/*
 * Keeps the currently chosen order product in a BehaviorRelay so the latest choice can be read
 * synchronously or observed.
 */
package eu.syrelio.features.maps.order;

import eu.syrelio.api.model.order.Product;

import org.jetbrains.annotations.Nullable;
import io.reactivex.Observable;

import com.jakewharton.rxrelay2.BehaviorRelay;

import kotlin.jvm.internal.Intrinsics;

public final class SelectedProductHolder {
    private final BehaviorRelay<Product> productSubject;
    private final Observable<Product> distinctProducts;

    public SelectedProductHolder() {
        BehaviorRelay relay = BehaviorRelay.create();
        Intrinsics.checkNotNullExpressionValue(relay, "create(...)");
        this.productSubject = relay;
        // Drops consecutive products that are equal, so setting the same product twice yields one
        // emission here.
        Observable distinct = relay.distinctUntilChanged();
        Intrinsics.checkNotNullExpressionValue(distinct, "distinctUntilChanged(...)");
        this.distinctProducts = distinct;
    }

    @Nullable
    public final Product getProduct() {
        // Null until setProduct is first called, since the relay has no default.
        return this.productSubject.getValue();
    }

    public final void setProduct(Product product) {
        Intrinsics.checkNotNullParameter(product, "product");
        this.productSubject.accept(product);
    }
}
