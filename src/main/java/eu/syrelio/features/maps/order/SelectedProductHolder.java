package eu.syrelio.features.maps.order;

import eu.syrelio.api.model.order.Product;

import io.a_2;
import io.reactivex.Observable;

import ue.b_2;

import app.kotlin.Intrinsics;

/**
 * Keeps the selected product. Equal products in a row are filtered out of the observed stream.
 */
public final class SelectedProductHolder {
    private final b_2<Product> productSubject;
    private final Observable<Product> distinctProducts;

    public SelectedProductHolder() {
        b_2 relay = b_2.create();
        Intrinsics.checkNotNullExpressionValue(relay, "create(...)");
        this.productSubject = relay;
        // Equality is taken from Product's equals method.
        Observable distinct = relay.distinctUntilChanged();
        Intrinsics.checkNotNullExpressionValue(distinct, "distinctUntilChanged(...)");
        this.distinctProducts = distinct;
    }

    @a_2
    public final Product getProduct() {
        return this.productSubject.g2();
    }

    public final void setProduct(Product product) {
        // A null product is rejected, so once a product is set the holder never goes back to
        // having none.
        Intrinsics.checkNotNullParameter(product, "product");
        this.productSubject.accept(product);
    }
}
