/*
 * Builds a googlePlay.purchase API call from a Google Play product id, purchase token and order
 * id, all passed through unchanged, and expects a Completed response.
 */
package com.gartavo.api.fatwood.requests;

import com.google.gson.annotations.SerializedName;
import com.calredor.greenwood.api.fatwood.requests.FatwoodApiRequest;
import com.calredor.greenwood.api.fatwood.responses.Completed;

public class GooglePlayPurchaseRequest extends FatwoodApiRequest<Completed> {

    private String productId;

    private String token;

    /**
     * With Gson, the order id is written under the key orderId instead of the field name mOrderId.
     */
    @SerializedName("orderId")
    private String mOrderId;

    public GooglePlayPurchaseRequest(String productId, String token, String orderId) {
        this.productId = productId;
        this.token = token;
        mOrderId = orderId;
    }

    @Override
    public Class<Completed> getResponseClass() {
        return Completed.class;
    }

    @Override
    public String getMethodName() {
        return "googlePlay.purchase";
    }
}
