// Stand-in for Mintegral's native campaign (com.mbridge.msdk.out.Campaign); the TradPlus stand-in never
// serves one.
package com.mbridge.msdk.out;

public class Campaign {
}
