/*
 * Supplies 21 string accessors that share one shape: each checks the debug flag on the
 * PriraToManager singleton at call time and returns either a value resolved through
 * ResourceStrings or one assembled by RequestUrlBuilder. The class holds no fields, so the only
 * shared state is the manager's flag, and a change to it affects the next call of any accessor. A
 * static initializer touches ResourceStrings once when the class loads, before any accessor can
 * run.
 */
package com.prirato.base.core;

import com.prirato.sdk.core.config2.PriraToManager;
import com.prirato.sdk.core.net.RequestUrlBuilder;

/**
 * Each accessor returns the debug value while debug mode is enabled,
 * otherwise the value built by {@link RequestUrlBuilder}.
 */
public class CoreStrings {
    static {
       // Runs once per class load and discards its result, so its only effect is whatever
       // ResourceStrings does on first use; it happens before the first accessor call, whichever
       // accessor that is.
       com.prirato.sdk.core.strings.ResourceStrings.resolve("");
    }
    
    /**
     * The flag is read fresh on every call rather than cached, so switching debug mode at runtime
     * changes the result of the very next call. The non-debug branch passes a new StringBuilder to
     * prepare and hands prepare's result to build as its second argument, so no builder is shared
     * between calls or threads.
     */
    public static String getCoreString01() {
        if (PriraToManager.getInstance().debugEnabled){
            return com.prirato.sdk.core.strings.ResourceStrings.resolve("");
        }
        return RequestUrlBuilder.build("",RequestUrlBuilder.prepare(new StringBuilder()));
    }
    
    /**
     * Same two-branch logic as getCoreString01, and none of the accessors delegates to a shared
     * helper, so any change to how the branch is chosen has to be made in each of the 21
     * separately.
     */
    public static String getCoreString02() {
        if (PriraToManager.getInstance().debugEnabled){
            return com.prirato.sdk.core.strings.ResourceStrings.resolve("");
        }
        return RequestUrlBuilder.build("", RequestUrlBuilder.prepare(new StringBuilder()));
    }

    public static String getCoreString03() {
        if (PriraToManager.getInstance().debugEnabled){
            return com.prirato.sdk.core.strings.ResourceStrings.resolve("");
        }
        return RequestUrlBuilder.build("",RequestUrlBuilder.prepare(new StringBuilder()));
    }

    public static String getCoreString04() {
        if (PriraToManager.getInstance().debugEnabled){
            return com.prirato.sdk.core.strings.ResourceStrings.resolve("");
        }
        return RequestUrlBuilder.build("",RequestUrlBuilder.prepare(new StringBuilder()));
    }

    public static String getCoreString05() {
        if (PriraToManager.getInstance().debugEnabled){
            return com.prirato.sdk.core.strings.ResourceStrings.resolve("");
        }
        return RequestUrlBuilder.build("",RequestUrlBuilder.prepare(new StringBuilder()));
    }

    public static String getCoreString06() {
        if (PriraToManager.getInstance().debugEnabled){
            return com.prirato.sdk.core.strings.ResourceStrings.resolve("");
        }
        return RequestUrlBuilder.build("", RequestUrlBuilder.prepare(new StringBuilder()));
    }

    public static String getCoreString07() {
        if (PriraToManager.getInstance().debugEnabled){
            return com.prirato.sdk.core.strings.ResourceStrings.resolve("");
        }
        return RequestUrlBuilder.build("",RequestUrlBuilder.prepare(new StringBuilder()));
    }

    public static String getCoreString08() {
        if (PriraToManager.getInstance().debugEnabled){
            return com.prirato.sdk.core.strings.ResourceStrings.resolve("");
        }
        return RequestUrlBuilder.build("",RequestUrlBuilder.prepare(new StringBuilder()));
    }

    public static String getCoreString09() {
        if (PriraToManager.getInstance().debugEnabled){
            return com.prirato.sdk.core.strings.ResourceStrings.resolve("");
        }
        return RequestUrlBuilder.build("",RequestUrlBuilder.prepare(new StringBuilder()));
    }

    public static String getCoreString10() {
        if (PriraToManager.getInstance().debugEnabled){
            return com.prirato.sdk.core.strings.ResourceStrings.resolve("");
        }
        // Like every accessor here, the release path returns build's result with no null check or
        // fallback, so whatever build produces reaches the caller unchanged.
        return RequestUrlBuilder.build("",RequestUrlBuilder.prepare(new StringBuilder()));
    }

    public static String getCoreString11() {
        if (PriraToManager.getInstance().debugEnabled){
            return com.prirato.sdk.core.strings.ResourceStrings.resolve("");
        }
        return RequestUrlBuilder.build("",RequestUrlBuilder.prepare(new StringBuilder()));
    }

    public static String getCoreString12() {
        if (PriraToManager.getInstance().debugEnabled){
            return com.prirato.sdk.core.strings.ResourceStrings.resolve("");
        }
        return RequestUrlBuilder.build("",RequestUrlBuilder.prepare(new StringBuilder()));
    }

    public static String getCoreString13() {
        if (PriraToManager.getInstance().debugEnabled){
            return com.prirato.sdk.core.strings.ResourceStrings.resolve("");
        }
        return RequestUrlBuilder.build("",RequestUrlBuilder.prepare(new StringBuilder()));
    }

    public static String getCoreString14() {
        if (PriraToManager.getInstance().debugEnabled){
            return com.prirato.sdk.core.strings.ResourceStrings.resolve("");
        }
        return RequestUrlBuilder.build("",RequestUrlBuilder.prepare(new StringBuilder()));
    }

    public static String getCoreString15() {
        if (PriraToManager.getInstance().debugEnabled){
            return com.prirato.sdk.core.strings.ResourceStrings.resolve("");
        }
        // Neither branch catches exceptions, so a failure inside resolve, prepare or build
        // propagates straight to the caller of the accessor.
        return RequestUrlBuilder.build("",RequestUrlBuilder.prepare(new StringBuilder()));
    }

    public static String getCoreString16() {
        if (PriraToManager.getInstance().debugEnabled){
            return com.prirato.sdk.core.strings.ResourceStrings.resolve("");
        }
        return RequestUrlBuilder.build("",RequestUrlBuilder.prepare(new StringBuilder()));
    }

    public static String getCoreString17() {
        if (PriraToManager.getInstance().debugEnabled){
            return com.prirato.sdk.core.strings.ResourceStrings.resolve("");
        }
        return RequestUrlBuilder.build("",RequestUrlBuilder.prepare(new StringBuilder()));
    }

    public static String getCoreString18() {
        if (PriraToManager.getInstance().debugEnabled){
            return com.prirato.sdk.core.strings.ResourceStrings.resolve("");
        }
        return RequestUrlBuilder.build("",RequestUrlBuilder.prepare(new StringBuilder()));
    }

    public static String getCoreString19() {
        if (PriraToManager.getInstance().debugEnabled){
            return com.prirato.sdk.core.strings.ResourceStrings.resolve("");
        }
        return RequestUrlBuilder.build("",RequestUrlBuilder.prepare(new StringBuilder()));
    }

    public static String getCoreString20() {
        if (PriraToManager.getInstance().debugEnabled){
            return com.prirato.sdk.core.strings.ResourceStrings.resolve("");
        }
        return RequestUrlBuilder.build("",RequestUrlBuilder.prepare(new StringBuilder()));
    }

    /**
     * Last accessor; a new one has to copy this pattern, including the per-call flag check and the
     * fresh StringBuilder on the release path.
     */
    public static String getCoreString21() {
        if (PriraToManager.getInstance().debugEnabled){
            return com.prirato.sdk.core.strings.ResourceStrings.resolve("");
        }
        return RequestUrlBuilder.build("",RequestUrlBuilder.prepare(new StringBuilder()));
    }
}
