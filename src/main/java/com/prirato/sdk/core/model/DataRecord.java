/*
 * A plain mutable holder of five public fields, with no behavior.
 */
package com.prirato.sdk.core.model;

public class DataRecord {
    public long timestamp;
    public int key;
    public String payload;
    public int priority;
    public String version;
}
