/*
 * Holds one withdrawal option: an icon resource id, a gold label, a title and a coin value, all
 * public and mutable.
 */
package com.dalroria.tube.video.ui.cash.adapter;

public class WithdrawItem {
    public int icon;
    public String goldText;
    public String title;
    public int coins;

    public WithdrawItem(int id, String goldText, String title, int value) {
        this.icon = id;
        this.goldText = goldText;
        this.title = title;
        this.coins = value;
    }
}
