/*
 * Binds Response2 to AegisInfo, giving Gson a concrete type for the inherited data field.
 */
package com.prirato.sdk.core.network2;

public class AegisResponse extends Response2<AegisInfo>
{
    public AegisResponse() {}

    public static AegisResponse create()
    {
        return new AegisResponse();
    }
}
