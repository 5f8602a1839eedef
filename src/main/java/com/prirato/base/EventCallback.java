package com.prirato.base;

/**
 * Receives the SDK's events; no event is delivered through it yet.
 */
public interface EventCallback {
}
