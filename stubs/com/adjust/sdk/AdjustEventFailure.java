// Stand-in for the Adjust Android SDK v4 (com.adjust.sdk.AdjustEventFailure).
package com.adjust.sdk;

public class AdjustEventFailure {
}
