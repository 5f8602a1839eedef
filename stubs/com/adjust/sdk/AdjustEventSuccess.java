// Stand-in for the Adjust Android SDK v4 (com.adjust.sdk.AdjustEventSuccess).
package com.adjust.sdk;

public class AdjustEventSuccess {
}
