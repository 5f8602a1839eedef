/*
 * Pairs an ad unit id with its price in public, mutable fields, and toString prints both values.
 */
package com.prirato.sdk.core.config;

public class AdUnitPrice {
    public double price;
    public String unitId;

    public AdUnitPrice(double price, String unitId) {
        this.price = price;
        this.unitId = unitId;
    }

    @Override
    public String toString() {
        return "AdUnitPrice{price=" + price + ", unitId='" + unitId + "'}";
    }
}
