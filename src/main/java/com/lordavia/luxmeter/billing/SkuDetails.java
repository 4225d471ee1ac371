/*
 * Pairs a product SKU with its item type; only code in the billing package can construct it.
 */
package com.lordavia.luxmeter.billing;

/**
 * Details of an in-app product: its SKU and item type ("inapp" or "subs").
 */
public class SkuDetails {
    String type;
    String sku;

    SkuDetails(String type, String sku) {
        this.type = type;
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }

    public String getType() {
        return type;
    }
}
