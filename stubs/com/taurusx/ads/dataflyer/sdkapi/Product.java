// Stand-in for the TaurusX DataFlyer SDK (com.taurusx.ads.dataflyer.sdkapi.Product).
package com.taurusx.ads.dataflyer.sdkapi;

public enum Product {
    PriraTo_Sdk
}
