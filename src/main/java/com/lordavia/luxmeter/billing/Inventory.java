package com.lordavia.luxmeter.billing;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Represents an inventory of in-app billing products: the purchases and the
 * SKU details, each keyed by SKU.
 */
public class Inventory {
    /**
     * Both maps are keyed by SKU, so a later add for the same SKU replaces the earlier entry.
     */
    Map<String, Purchase> purchases = new HashMap<String, Purchase>();
    Map<String, SkuDetails> skuDetails = new HashMap<String, SkuDetails>();

    Inventory() {
    }

    /**
     * Returns the purchase of the given SKU, or null if there is no purchase
     * for this item.
     */
    public Purchase getPurchase(String sku) {
        return purchases.get(sku);
    }

    /**
     * Returns the SKU details of the given SKU, or null if there are no
     * details for this item.
     */
    public SkuDetails getSkuDetails(String sku) {
        return skuDetails.get(sku);
    }

    /**
     * Whether this Inventory has SkuDetails of the given SKU.
     */
    public boolean hasSkuDetails(String sku) {
        return skuDetails.containsKey(sku);
    }

    /**
     * Whether this Inventory has a purchase of the given SKU.
     */
    public boolean hasPurchase(String sku) {
        return purchases.containsKey(sku);
    }

    /**
     * No-op when the SKU has no details. Any purchase of that SKU is kept.
     */
    public void removeSkuDetails(String sku) {
        if (skuDetails.containsKey(sku)) {
            skuDetails.remove(sku);
        }
    }

    /**
     * Returns a copy, so changing the list does not change the inventory.
     */
    List<String> getSkuKeys() {
        return new ArrayList<String>(skuDetails.keySet());
    }

    /**
     * Selects from SKU details, not purchases, in map order. Every detail's type must be non-null.
     */
    List<String> getPurchaseSkusForType(String type) {
        List<String> result = new ArrayList<String>();
        Collection<SkuDetails> details = skuDetails.values();
        for (SkuDetails detail : details) {
            if (detail.getType().equals(type)) {
                result.add(detail.getSku());
            }
        }
        return result;
    }

    List<SkuDetails> getAllSkuDetails() {
        return new ArrayList<SkuDetails>(skuDetails.values());
    }

    void addPurchase(Purchase purchase) {
        purchases.put(purchase.getSku(), purchase);
    }

    void addSkuDetails(SkuDetails d) {
        skuDetails.put(d.getSku(), d);
    }
}
