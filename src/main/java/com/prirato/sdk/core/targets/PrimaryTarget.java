package com.prirato.sdk.core.targets;

/**
 * Marker class: ClassNames reads its name.
 */
public class PrimaryTarget {
}
