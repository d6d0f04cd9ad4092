package com.dallevio.mainmenu.helpers;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One in-app purchase, read from the purchase data the billing service returns.
 */
public class Purchase {
    private final String orderId;
    private final String sku;

    public Purchase(String purchaseData) throws JSONException {
        JSONObject object = new JSONObject(purchaseData);
        // orderId may be absent. productId is required, and a missing productId throws
        // JSONException.
        orderId = object.optString("orderId");
        sku = object.getString("productId");
    }

    public String getOrderId() {
        return orderId;
    }

    public String getSku() {
        return sku;
    }
}
