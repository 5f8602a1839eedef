package com.prirato.sdk.core.util;

/**
 * A stable id for a listener object, used as its tag in ad logs and callbacks.
 */
public class ListenerIds {

    public static String idOf(Object listener) {
        if (listener == null) {
            return "";
        }
        // An ad listener is known by the scene it shows its ad in, when it names one.
        if (listener instanceof com.ad.crazy.mylibrary.framework.listener.AdListener) {
            String scene = ((com.ad.crazy.mylibrary.framework.listener.AdListener) listener).onAdScene();
            if (scene != null) {
                return scene;
            }
        }
        return listener.getClass().getSimpleName() + "@" + Integer.toHexString(System.identityHashCode(listener));
    }
}
