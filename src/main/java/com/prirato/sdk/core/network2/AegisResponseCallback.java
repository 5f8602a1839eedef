/*
 * Single-method callback that receives an AegisResponse, so a lambda can implement it.
 */
package com.prirato.sdk.core.network2;

public interface AegisResponseCallback
{
    void onResponse(AegisResponse response);
}
