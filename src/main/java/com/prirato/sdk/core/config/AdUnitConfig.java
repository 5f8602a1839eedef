/*
 * Holds one ad unit id in a public, mutable field set at construction.
 */
package com.prirato.sdk.core.config;

public class AdUnitConfig {
    public String unitId;

    public AdUnitConfig(String unitId) {
        this.unitId = unitId;
    }
}
