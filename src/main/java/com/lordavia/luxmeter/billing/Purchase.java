/*
 * Value object holding a bought SKU and the developer payload sent with it. Its fields and
 * constructor are package-private, so only code in the billing package can set them.
 */
package com.lordavia.luxmeter.billing;

/**
 * An in-app purchase: the bought SKU and the developer payload sent with the buy request.
 */
public class Purchase {
    String sku;
    String developerPayload;

    Purchase(String sku, String developerPayload) {
        this.sku = sku;
        this.developerPayload = developerPayload;
    }

    public String getSku() {
        return sku;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }
}
