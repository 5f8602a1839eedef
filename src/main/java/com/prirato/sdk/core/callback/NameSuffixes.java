package com.prirato.sdk.core.callback;

/**
 * Task ids of a reward and of its doubled claim, so the backend tells the two apart.
 */
public class NameSuffixes {
    public static String withSuffix(String taskId) {
        return taskId + "_single";
    }

    public static String withDoubleSuffix(String taskId) {
        return taskId + "_double";
    }
}
