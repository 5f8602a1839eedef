// Stand-in for the AdCrazy ad SDK's ad format enum (com.ad.crazy.mylibrary.framework.AdTypes).
package com.ad.crazy.mylibrary.framework;

public enum AdTypes {
    VIDEO, INS, NATIVE
}
