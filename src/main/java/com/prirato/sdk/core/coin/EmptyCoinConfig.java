package com.prirato.sdk.core.coin;

/**
 * 空金币，防空制作
 */
public class EmptyCoinConfig extends CoinConfig {

}
