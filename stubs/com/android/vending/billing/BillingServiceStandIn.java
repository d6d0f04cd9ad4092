/*
 * Stand-in for the Play Store's billing service, a billing service not rebuilt here. It answers
 * unpaid: billing is supported, the catalogue that the host hands in gives the prices, and a buy
 * request never ends in a purchase (the store's buy screen is not here). Nothing is owned unless
 * a test's own call to setOwned says so. It signs nothing, so the app's billing helper, which
 * verifies each purchase against the store's key, refuses what it reports owned.
 */
package com.android.vending.billing;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class BillingServiceStandIn extends IInAppBillingService.Stub {
    private static final int RESULT_OK = 0;
    private static final int RESULT_USER_CANCELED = 1;

    private final Map<String, String> prices;
    private final Set<String> owned = new LinkedHashSet<>();

    /** prices: the store's catalogue, SKU to price text. */
    public BillingServiceStandIn(Map<String, String> prices) {
        this.prices = prices;
    }

    public void setOwned(String sku) {
        owned.add(sku);
    }

    @Override
    public int isBillingSupported(int apiVersion, String packageName, String type) {
        return apiVersion == 3 && "inapp".equals(type) ? RESULT_OK : 3;
    }

    @Override
    public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
        ArrayList<String> details = new ArrayList<>();
        for (String sku : skusBundle.getStringArrayList("ITEM_ID_LIST"))
            if (prices.containsKey(sku))
                details.add(json("productId", sku, "type", type, "price", prices.get(sku), "title", sku));
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", RESULT_OK);
        answer.putStringArrayList("DETAILS_LIST", details);
        return answer;
    }

    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", RESULT_USER_CANCELED);
        return answer;
    }

    @Override
    public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        ArrayList<String> skus = new ArrayList<>(owned);
        ArrayList<String> data = new ArrayList<>();
        // Unlike Play, this stub puts no signature list and ignores the type and continuation
        // token, so one page holds every SKU.
        for (String sku : owned)
            data.add(json("orderId", "stand-in." + sku, "packageName", packageName, "productId", sku));
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", RESULT_OK);
        answer.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", skus);
        answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
        return answer;
    }

    private static String json(String... keysAndValues) {
        JSONObject object = new JSONObject();
        try {
            for (int i = 0; i < keysAndValues.length; i += 2)
                object.put(keysAndValues[i], keysAndValues[i + 1]);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return object.toString();
    }
}
