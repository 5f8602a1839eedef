package com.prirato.strategy.normal.bean;

/**
 * Answer of a submitted coin mission.
 */
public class NormalMissionResult {
}
