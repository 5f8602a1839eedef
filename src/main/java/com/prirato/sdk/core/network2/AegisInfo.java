/*
 * Holds the device id, IP address and error string that Gson fills from the JSON keys device_id,
 * ip and sm_err; there are no setters.
 */
package com.prirato.sdk.core.network2;

import com.google.gson.annotations.SerializedName;

public class AegisInfo {
    @SerializedName(value = "device_id")
    private String deviceId;

    @SerializedName(value = "ip")
    private String ipAddress;

    @SerializedName(value = "sm_err")
    private String smError;

    public String getDeviceId()
    {
        return this.deviceId;
    }

    public String getIpAddress()
    {
        return this.ipAddress;
    }

    public String getSmError()
    {
        return this.smError;
    }

    /**
     * The labels use m-prefixed names rather than the JSON keys, and any field left unset prints
     * as null.
     */
    @Override
    public String toString() {
        return "AegisInfo{" + "mDeviceId='" + deviceId + '\'' +
                "mIpAddress='" + ipAddress + '\'' +
                "mSMError='" + smError + '\'' +
                '}';
    }
}
