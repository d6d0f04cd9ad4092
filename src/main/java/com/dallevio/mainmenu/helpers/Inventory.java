package com.dallevio.mainmenu.helpers;

import java.util.HashMap;
import java.util.Map;

/**
 * The purchases that the user owns, by SKU.
 */
public class Inventory {
    private final Map<String, Purchase> purchases = new HashMap<>();

    /**
     * Package-private, so only the billing helpers fill the inventory.
     */
    void addPurchase(Purchase purchase) {
        // Keyed by SKU, so a second purchase of the same SKU replaces the first.
        purchases.put(purchase.getSku(), purchase);
    }

    public boolean hasPurchase(String sku) {
        return purchases.containsKey(sku);
    }
}
