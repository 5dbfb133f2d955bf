package com.android.billingclient.api;

/**
 * Stand-in for a product of the Play billing store: its code, price and description.
 */
public class SkuDetails {
    private final String sku, price, description;

    SkuDetails(String sku, String price, String description) {
        this.sku = sku;
        this.price = price;
        this.description = description;
    }

    public String getSku() { return sku; }

    public String getPrice() { return price; }

    public String getDescription() { return description; }
}
