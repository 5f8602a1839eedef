package com.dalroria.tube.video.ui.withdraw;

/**
 * One phone-bill operator from the remote config: its shown name and its value.
 */
public class OperatorItem {
    public String name;
    public String value;

    public OperatorItem(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
