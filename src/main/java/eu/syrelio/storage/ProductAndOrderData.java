/*
 * Pairs one OrderPatch with one OrderDataHolder. Both are created in the constructor and never
 * replaced, so the getters always return the same non-null objects, which callers change in place.
 */
package eu.syrelio.storage;

import eu.syrelio.api.model.OrderPatch;
import eu.syrelio.common.dataholder.OrderDataHolder;

/**
 * this class represents the order- and product-status until a user has ordered.
 */
@SuppressWarnings("unused")
public class ProductAndOrderData {
    private OrderPatch mCurrentOrderData;
    private OrderDataHolder mOrderDataHolder;

    public ProductAndOrderData() {
        mCurrentOrderData = new OrderPatch();
        mOrderDataHolder = new OrderDataHolder();
    }

    public OrderPatch getCurrentOrderData() {
        return mCurrentOrderData;
    }

    public OrderDataHolder getOrderDataHolder() {
        return mOrderDataHolder;
    }
}
