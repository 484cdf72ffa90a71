/*
 * Serializable Gson model for an order update. It holds the chosen product ID and the option data
 * entered for the order.
 */
package eu.syrelio.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OrderPatch implements Serializable {

    /**
     * The ID of the selected product
     */
    @SerializedName("product_id")
    private String mProductID;

    @SerializedName("eingaben")
    private OrderRequestEingabe mOptionData;

    public String getProductID() {
        return mProductID;
    }

    public void setProductID(String productID) {
        mProductID = productID;
    }

    /**
     * Lazily creates an empty `OrderRequestEingabe` and stores it, so the getter never returns
     * null. Callers can add option entries straight into the patch, even after
     * `setOptionData(null)`.
     */
    public OrderRequestEingabe getOptionData() {
        if (null == mOptionData) {
            mOptionData = new OrderRequestEingabe();
        }
        return mOptionData;
    }

    public void setOptionData(OrderRequestEingabe optionData) {
        mOptionData = optionData;
    }
}
