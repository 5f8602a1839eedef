package com.prirato.sdk.core.bu;

import java.util.List;

/**
 * Coin rules by level: each rule covers the levels in [in[0], in[1]).
 */
public class RulesConfig {
    public List<Rule> rules;

    public static class Rule {
        public List<Integer> in;
        public RewardConfig rule;
    }
}
