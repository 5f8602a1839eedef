// Stand-in for the AdCrazy ad SDK's load strategy enum (com.ad.crazy.mylibrary.framework.Strategys):
// CRAZY2_0 adds the pooled ad units to every load and show.
package com.ad.crazy.mylibrary.framework;

public enum Strategys {
    OLD, CRAZY2_0
}
